package logging

import android.util.Log

object Logger {
    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: ParamsBuilder.() -> Unit = {}) = EventLogger.logEvent(name, params)

    @JvmStatic
    fun info(message: String) {
        Log.i("App", message)
    }

    @JvmStatic
    fun error(message: String, error: Throwable) {
        Log.e("App", message, error)
    }

    @JvmStatic
    fun logException(error: Throwable) {
        Log.e("App", error.toString(), error)
    }
}

fun loge(error: Throwable) = Logger.logException(error)
