package theme

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * The colour the context's theme gives the attribute.
 */
@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

@ColorInt
fun getColor(context: Context, @AttrRes attr: Int): Int = context.resolveColor(attr)

object ThemeAttributes {
    /**
     * The dimension the context's theme gives the attribute, in pixels; 0 when unset.
     */
    @JvmStatic
    fun resolveDimension(context: Context, @AttrRes attr: Int): Float {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) {
            value.getDimension(context.resources.displayMetrics)
        } else {
            0f
        }
    }

    /**
     * The colours the context's theme gives the attribute; null when unset.
     */
    @JvmStatic
    fun resolveColorStateList(context: Context, @AttrRes attr: Int): ColorStateList? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return null
        return if (value.resourceId != 0) {
            ContextCompat.getColorStateList(context, value.resourceId)
        } else {
            ColorStateList.valueOf(value.data)
        }
    }
}
