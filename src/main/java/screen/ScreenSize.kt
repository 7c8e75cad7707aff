package screen

import android.content.Context

/**
 * The size of the screen available to the app, in dp.
 */
data class ScreenSize(val widthDp: Int, val heightDp: Int)

fun getScreenSize(context: Context): ScreenSize {
    val configuration = context.resources.configuration
    return ScreenSize(configuration.screenWidthDp, configuration.screenHeightDp)
}
