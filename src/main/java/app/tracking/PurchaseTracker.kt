package app.tracking

import android.os.SystemClock

/**
 * Times a paywall screen: when it was shown, for which placement and type, and how many times the
 * user interacted with it.
 */
class PurchaseTracker {
    var placement: String = ""
        private set
    var type: String = ""
        private set
    var startedAt = 0L
        private set
    var interactions = 0
        private set

    fun start(placement: String, type: String) {
        this.placement = placement
        this.type = type
        startedAt = SystemClock.elapsedRealtime()
        interactions = 0
    }

    fun onUserInteraction() {
        interactions++
    }
}

/**
 * Times the discount paywall from when it is shown until it is dismissed.
 */
class SubscriptionTracker {
    private val tracker = PurchaseTracker()
    var dismissedAt = 0L
        private set

    fun track(placement: String, type: String) = tracker.start(placement, type)

    fun dismiss() {
        tracker.onUserInteraction()
        dismissedAt = SystemClock.elapsedRealtime()
    }
}
