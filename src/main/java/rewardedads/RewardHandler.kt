package rewardedads

/**
 * Hands each earned reward to the registered listeners, in the order they were added.
 */
object RewardHandler {
    private val listeners = mutableListOf<() -> Unit>()

    @JvmStatic
    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun onRewardEarned() {
        listeners.toList().forEach { it() }
    }
}
