package com.zenrolio.foundation.android

import android.os.SystemClock

/**
 * Notes when the user last interacted with an ad (clicked or opened it), so that the return from
 * the ad can be told apart from a new visit.
 */
class SessionTracker private constructor() {
    /** Elapsed-realtime millis of the last ad interaction; 0 when there was none. */
    var lastAdInteraction: Long = 0
        private set

    fun onAdInteraction() {
        lastAdInteraction = SystemClock.elapsedRealtime()
    }

    companion object {
        private val instance = SessionTracker()

        @JvmStatic
        fun getInstance(): SessionTracker = instance
    }
}
