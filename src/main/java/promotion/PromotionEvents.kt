/*
 * Builds the analytics events of the features promotion screen, one for each thing the user can do
 * there. Each call returns a new event that carries a fixed name.
 */
package promotion

import analytics.AnalyticsEvent

/**
 * Analytics events of the features promotion screen.
 */
object PromotionEvents {
    /**
     * Built when the promotion screen is shown.
     */
    @JvmStatic
    fun createShowEvent() = AnalyticsEvent("FeaturesPromotionShow")

    /**
     * Built when the user closes the screen.
     */
    @JvmStatic
    fun createCloseEvent() = AnalyticsEvent("FeaturesPromotionClose")

    /**
     * Built when the user taps the screen's main button.
     */
    @JvmStatic
    fun createButtonEvent() = AnalyticsEvent("FeaturesPromotionButton")

    /**
     * Built when the user leaves the screen with back.
     */
    @JvmStatic
    fun createBackEvent() = AnalyticsEvent("FeaturesPromotionBack")
}
