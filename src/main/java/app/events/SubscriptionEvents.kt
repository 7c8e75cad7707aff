package app.events

import analytics.AnalyticsEvent
import analytics.LogParam

/**
 * The analytics events of the paywall screens: skip, close and the plan chooser.
 */
object SubscriptionEvents {
    @JvmStatic
    fun createSkipEvent(placement: String, type: String) = AnalyticsEvent(
        "SubscriptionSkip", LogParam.ofString("placement", placement), LogParam.ofString("type", type)
    )

    @JvmStatic
    fun createCloseEvent(placement: String, type: String) = AnalyticsEvent(
        "SubscriptionClose", LogParam.ofString("placement", placement), LogParam.ofString("type", type)
    )

    @JvmStatic
    fun planSelected(period: String) = AnalyticsEvent("SubscriptionPlanSelected", LogParam.ofString("plan", period))

    @JvmStatic
    fun planChooserOpened(placement: String) =
        AnalyticsEvent("SubscriptionPlanChooserOpened", LogParam.ofString("placement", placement))

    @JvmStatic
    fun planChooserClosed(period: String, placement: String) = AnalyticsEvent(
        "SubscriptionPlanChooserClosed", LogParam.ofString("plan", period), LogParam.ofString("placement", placement)
    )
}
