/*
 * Builds rating prompt configurations for the Google Play store, either from a platform method
 * call's arguments or from a single version tag. Both paths apply the current theme's rating style
 * and dark mode. Only the call-driven path sets a threshold, and its force-show flag comes from
 * the caller.
 */
package ads.rating

import android.content.Context
import app.core.ConfigsProviderApplication
import app.core.ThemeManager
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.market.GooglePlayAppStore.GooglePlayStoreIntent
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import io.flutter.plugin.common.MethodCall
import util.CallArgs

fun createRatingConfig(context: Context, call: MethodCall): RatingConfig {
    // The value arrives as a generic Number and is truncated by toInt, so 3.7 becomes 3.
    val threshold = CallArgs.get<Number>(call, "ratingThreshold").toInt()

    val forceShow = CallArgs.get<Boolean>(call, "forceShow")

    // The feature list is ordered: notification setting, volume level, then the application
    // variant.
    val features = listOf(
        CallArgs.get<String>(call, "notificationEnabled"),
        CallArgs.get<String>(call, "volumeLevel"),
        ApplicationDelegateBase.getInstance().let {
            // If the application instance is not a ConfigsProviderApplication, this cast throws
            // ClassCastException.
            it as ConfigsProviderApplication
        }.variant,
    )

    return RatingConfig
        .Builder(GooglePlayStoreIntent(context))
        .setStyle(ThemeManager.getRatingStyle())
        .setFeatures(features)
        .setThreshold(threshold)
        .setForceShow(forceShow)
        .setDarkMode(ThemeManager.isDarkMode()).build()
}

/**
 * No threshold is set, and showing is always forced, with the version tag as the only feature.
 */
fun createRatingConfigForVersion(context: Context, versionTag: String): RatingConfig {
    val features = listOf(
        versionTag,
    )

    return RatingConfig
        .Builder(GooglePlayStoreIntent(context))
        .setStyle(ThemeManager.getRatingStyle())
        .setFeatures(features)
        .setForceShow(true)
        .setDarkMode(ThemeManager.isDarkMode()).build()
}
