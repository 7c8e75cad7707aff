package screen

import android.content.Context
import android.util.Size

/**
 * The screen's size in dp and its aspect ratio, long side over short side.
 */
class ScreenMetrics(val screenSizeDp: Size, val aspectRatio: Float)

fun getScreenMetrics(context: Context): ScreenMetrics {
    val metrics = context.resources.displayMetrics
    val width = (metrics.widthPixels / metrics.density).toInt()
    val height = (metrics.heightPixels / metrics.density).toInt()
    val longSide = maxOf(width, height).toFloat()
    val shortSide = minOf(width, height).coerceAtLeast(1).toFloat()
    return ScreenMetrics(Size(width, height), longSide / shortSide)
}
