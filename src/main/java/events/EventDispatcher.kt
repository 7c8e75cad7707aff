package events

/**
 * Hands the screens' events to every registered listener, on the sender's thread.
 */
object EventDispatcher {
    private val listeners = mutableListOf<(Any) -> Unit>()

    @JvmStatic
    fun addListener(listener: (Any) -> Unit) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: (Any) -> Unit) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun send(event: Any) {
        listeners.toList().forEach { it(event) }
    }
}
