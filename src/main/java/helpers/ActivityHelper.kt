package helpers

import android.app.Activity
import android.content.res.Configuration
import androidx.core.view.WindowCompat

/**
 * Fits the system bars to the activity's theme: dark bar icons on a light theme, light ones on a
 * dark theme.
 */
object ActivityHelper {
    fun setup(activity: Activity) {
        val isNight = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
            isAppearanceLightStatusBars = !isNight
            isAppearanceLightNavigationBars = !isNight
        }
    }
}
