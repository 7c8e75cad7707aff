/*
 * A text view that turns off AppCompat emoji compatibility when it is constructed, so its text
 * skips EmojiCompat processing.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** This [AppCompatTextView] is emoji compatibility free. */
class NoEmojiSupportTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setEmojiCompatEnabled(false)
    }
}
