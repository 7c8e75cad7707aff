package analytics

import environment.AppEnvironment

/**
 * Logs an analytics event through the application's usage logger; before the application has set
 * one up, the event is dropped.
 */
object AnalyticsLogger {
    @JvmStatic
    fun logEvent(event: AnalyticsEvent) {
        AppEnvironment.getInstance().crashReporter?.logEvent(event)
    }
}
