/*
 * Builds the analytics events for the app-open cross-promo being shown, its button being clicked
 * and its close control being clicked, each carrying the promoted app's name as one "app"
 * parameter.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import analytics.AnalyticsEvent
import analytics.LogParam
import android.content.Context
import localization.LocalizationProvider

internal object AppOpenCrossPromoEvents {
    fun show(context: Context, app: CrossPromoAppOpenApp) = AnalyticsEvent(
        "CrossPromoAppOpenShow",
        LogParam.of("app", context.appName(app)),
    )

    fun click(context: Context, app: CrossPromoAppOpenApp) = AnalyticsEvent(
        "CrossPromoAppOpenClickButton",
        LogParam.of("app", context.appName(app))
    )

    fun close(context: Context, app: CrossPromoAppOpenApp) = AnalyticsEvent(
        "CrossPromoAppOpenClickClose",
        LogParam.of("app", context.appName(app))
    )

    /**
     * The name comes from LocalizationProvider's getEnglishResourceString for the app's name
     * resource, not from Context.getString.
     */
    private fun Context.appName(app: CrossPromoAppOpenApp): String {
        return LocalizationProvider.getInstance().getEnglishResourceString(this, app.appNameResId)
    }
}
