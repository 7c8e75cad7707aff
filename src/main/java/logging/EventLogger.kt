package logging

import analytics.AnalyticsEvent
import app.logging.Log2
import app.logging.ParamBuilder
import environment.AppEnvironment

/**
 * The Kotlin forms of Log2: events built from a name and a parameter block, ready events, error
 * reports and messages, all handed to the application's usage logger.
 */
object EventLogger {
    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: ParamBuilder.() -> Unit = {}) {
        Log2.logEventWithParams(name, params)
    }

    @JvmStatic
    fun log(event: AnalyticsEvent) {
        Log2.logEvent(event)
    }

    @JvmStatic
    fun info(message: String) {
        AppEnvironment.getInstance().usageLogger.log(message)
    }

    /**
     * The message is the error's id.
     */
    @JvmStatic
    fun error(message: String, error: Throwable) {
        Log2.logError(message, error)
    }

    @JvmStatic
    fun logException(error: Throwable) {
        Log2.logException(error)
    }
}

fun logEvent(name: String, params: ParamBuilder.() -> Unit = {}) = EventLogger.logEvent(name, params)

fun loge(error: Throwable) = EventLogger.logException(error)

/**
 * Logs one of Firebase's own event names (view_item, add_to_cart...) as an event without
 * parameters.
 */
fun logFirebaseEvents(name: String) = EventLogger.log(AnalyticsEvent(name))
