package events

import analytics.AnalyticsEvent
import analytics.LogParam
import environment.AppEnvironment

/**
 * The parameters of one event, as logEvent's block adds them.
 */
class EventParams {
    internal val params = mutableListOf<LogParam<*>>()

    fun add(param: LogParam<*>) {
        params.add(param)
    }

    fun boolParam(name: String, value: Boolean): LogParam<Boolean> = LogParam.ofBoolean(name, value)

    fun stringParam(name: String, value: String): LogParam<String> = LogParam.ofString(name, value)
}

/**
 * Logs the named event with the parameters the block adds.
 */
fun logEvent(name: String, block: EventParams.() -> Unit) {
    val params = EventParams().apply(block).params
    AppEnvironment.getInstance().logger.logEvent(AnalyticsEvent(name, *params.toTypedArray()))
}
