package analytics

import environment.AppEnvironment

/**
 * Sends analytics events of the interaction screens to the app's usage logger.
 */
object Analytics {
    @JvmStatic
    fun track(event: AnalyticsEvent) {
        AppEnvironment.getInstance().usageLogger.trackEvent(event)
    }
}
