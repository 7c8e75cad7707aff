package com.zenrolio.foundation.android

import android.content.Intent

/**
 * Records the app's own activity launches (component and time) before they start.
 */
class ActivityLaunchTracker private constructor() {
    private val launches = mutableListOf<Pair<String, Long>>()

    fun registerLaunch(intent: Intent) {
        launches.add((intent.component?.className ?: intent.action.orEmpty()) to System.currentTimeMillis())
    }

    companion object {
        private val instance = ActivityLaunchTracker()

        @JvmStatic
        fun getInstance(): ActivityLaunchTracker = instance
    }
}
