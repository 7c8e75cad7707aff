/*
 * Resolves theme attributes strictly: both public methods go through resolve, which throws
 * IllegalArgumentException naming the attribute when the theme has no value for it, so no caller
 * gets a silent zero or null.
 */
package themes

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

/**
 * Values of theme attributes of a context's theme.
 */
object ThemeAttrs {
    @JvmStatic
    fun resolveDimension(context: Context, @AttrRes attr: Int): Float =
        resolve(context, attr).getDimension(context.resources.displayMetrics)

    @JvmStatic
    fun resolveColorStateList(context: Context, @AttrRes attr: Int): ColorStateList {
        val value = resolve(context, attr)
        // A nonzero resourceId means the attribute points at a colour resource, possibly a
        // selector; otherwise data holds the colour itself, wrapped as a single-state list.
        return if (value.resourceId != 0) {
            ContextCompat.getColorStateList(context, value.resourceId)!!
        } else {
            ColorStateList.valueOf(value.data)
        }
    }

    private fun resolve(context: Context, @AttrRes attr: Int): TypedValue {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) {
            throw IllegalArgumentException("The theme has no value for the attribute ${context.resources.getResourceName(attr)}.")
        }
        return value
    }
}
