package insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Calls the block with the view, each new set of window insets and the padding the view had
 * before any insets were applied.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, Insets) -> Unit) {
    val initialPadding = Insets.of(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, initialPadding)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
