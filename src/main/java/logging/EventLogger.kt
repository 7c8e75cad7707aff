package logging

import android.util.Log

/**
 * Writes named events with their params, and errors, to the app's log.
 */
object EventLogger {
    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: ParamsBuilder.() -> Unit = {}) {
        val builder = ParamsBuilder().apply(params)
        Log.i("Events", if (builder.params.isEmpty()) name else "$name ${builder.params.toMap()}")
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
