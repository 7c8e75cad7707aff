package logging

import analytics.AnalyticsEvent
import environment.AppEnvironment

/** Sends the event to the app's usage logger. */
fun logEvent(event: AnalyticsEvent) {
    AppEnvironment.getInstance().logger.logEvent(event)
}

/** Sends the exception to the app's usage logger. */
fun logException(error: Throwable) {
    AppEnvironment.getInstance().logger.logException(error)
}
