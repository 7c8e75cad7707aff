package helpers

import android.content.Context
import androidx.annotation.StringRes

/**
 * Texts whose resources carry styling (bold, colour spans).
 */
object StyledText {
    fun fromResource(context: Context, @StringRes textRes: Int): CharSequence = context.getText(textRes)
}
