package logging

import android.util.Log

/**
 * Writes named events with their params to the app's log.
 */
object EventLogger {
    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: ParamsBuilder.() -> Unit = {}) {
        val builder = ParamsBuilder().apply(params)
        Log.i("Events", if (builder.params.isEmpty()) name else "$name ${builder.params.toMap()}")
    }
}
