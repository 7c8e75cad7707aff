/*
 * Resolves a colour attribute the way ThemeAttrs resolves dimensions and colour lists: an
 * attribute missing from the theme throws, a colour resource reference is loaded, and a literal
 * colour is returned as it is.
 */
package themes

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * The colour a theme attribute of this context's theme resolves to.
 */
@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) {
        throw IllegalArgumentException("The theme has no value for the attribute ${resources.getResourceName(attr)}.")
    }
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}
