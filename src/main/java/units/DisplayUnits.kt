/*
 * Converts dp to pixels by scaling with the metrics' density: 16 dp at density 2.0 gives 32 px.
 */
package units

import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Conversions between display units.
 */
object DisplayUnits {
    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)

    @JvmStatic
    fun dpToPx(dp: Int, metrics: DisplayMetrics): Float = dpToPx(dp.toFloat(), metrics)
}
