package logging

import android.util.Log
import app.logging.ParamCollector
import app.logging.ParamFactory

/**
 * Writes named events with their params, and errors, to the app's log.
 */
object EventLogger {
    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: ParamFactory.() -> Unit = {}) {
        val collected = ParamCollector().apply(params).params
        Log.i("Events", if (collected.isEmpty()) name else "$name ${collected.associate { it.name to it.value }}")
    }

    @JvmStatic
    fun info(message: String) {
        Log.i("Events", message)
    }

    @JvmStatic
    fun error(message: String, error: Throwable) {
        Log.e("Events", message, error)
    }

    @JvmStatic
    fun logException(error: Throwable) {
        Log.e("Events", error.toString(), error)
    }
}

fun loge(error: Throwable) = EventLogger.logException(error)
