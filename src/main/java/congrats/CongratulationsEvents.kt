package congrats

import analytics.AnalyticsEvent

/**
 * Analytics events of the congratulations screen.
 */
object CongratulationsEvents {
    @JvmStatic
    fun createButtonClickEvent(): AnalyticsEvent = AnalyticsEvent("CongratulationsButtonClick")
}
