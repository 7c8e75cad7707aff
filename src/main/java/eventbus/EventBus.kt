package eventbus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide events between screens (a rating given, a purchase made...), seen by whoever
 * collects at the time.
 */
object EventBus {
    private val mutableEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    val events: SharedFlow<Any?> = mutableEvents.asSharedFlow()

    @JvmStatic
    fun post(event: Any?) {
        mutableEvents.tryEmit(event)
    }
}
