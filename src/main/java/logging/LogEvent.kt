package logging

import analytics.AnalyticsEvent

/** Sends the event to the app's usage logger. */
fun logEvent(event: AnalyticsEvent) = EventLogger.log(event)

/** Sends the exception to the app's usage logger. */
fun logException(error: Throwable) = EventLogger.logException(error)
