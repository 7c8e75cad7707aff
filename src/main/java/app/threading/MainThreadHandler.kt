package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Holds the main-thread dispatcher; stays null when creating it throws, so callers must handle a
 * missing dispatcher.
 */
object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    val dispatcher: HandlerDispatcher? = runCatching {
        val looper = Looper.getMainLooper()
        createMainHandler(looper, true).asCoroutineDispatcher()
    }.getOrNull()

    /**
     * Creates a handler for the given looper. When [async] is set, the handler posts asynchronous messages:
     * through Handler.createAsync on API 28 and above, through the hidden async constructor below that,
     * and as a plain handler when that constructor is missing.
     */
    @JvmStatic
    fun createMainHandler(
        looper: Looper,
        async: Boolean
    ): Handler {
        if (!async) return Handler(looper)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            // createAsync is static, so the receiver is null.
            method.invoke(null, looper) as Handler
        } else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
            } catch (_: NoSuchMethodException) {
                return Handler(looper)
            }

            // A null callback, with true marking the handler's messages as asynchronous.
            constructor.newInstance(looper, null, true)
        }
    }
}
