/*
 * Builds the paywall's skip and close events and the plan chooser's select, open and close events,
 * all as AnalyticsEvents with string parameters.
 */
package app.events

import analytics.AnalyticsEvent
import analytics.LogParam

/**
 * The analytics events of the paywall screens: skip, close and the plan chooser.
 */
object SubscriptionEvents {
    @JvmStatic
    fun createSkipEvent(placement: String, type: String) = AnalyticsEvent(
        "subscription_skipped", LogParam.ofString("placement", placement), LogParam.ofString("type", type)
    )

    @JvmStatic
    fun createCloseEvent(placement: String, type: String) = AnalyticsEvent(
        "subscription_closed", LogParam.ofString("placement", placement), LogParam.ofString("type", type)
    )

    /**
     * The period goes under the name plan, e.g. planSelected("monthly") prints as
     * subscription_plan_selected [plan=monthly].
     */
    @JvmStatic
    fun planSelected(period: String) = AnalyticsEvent("subscription_plan_selected", LogParam.ofString("plan", period))

    @JvmStatic
    fun planChooserOpened(placement: String) =
        AnalyticsEvent("subscription_plan_chooser_opened", LogParam.ofString("placement", placement))

    /**
     * Unlike the open event, the close event also reports the period as plan, listed before
     * placement.
     */
    @JvmStatic
    fun planChooserClosed(period: String, placement: String) = AnalyticsEvent(
        "subscription_plan_chooser_closed", LogParam.ofString("plan", period), LogParam.ofString("placement", placement)
    )
}
