package com.zenrolio.foundation.android.advertising.appopen

import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * The app-open ad manager's count of app-open ads shown, kept in the application settings across
 * launches.
 */
class AppOpenAdManager private constructor() {

    class ShowCounter internal constructor() {
        fun getCount(): Int = ApplicationDelegateBase.getApplicationSettings().getInt(KEY_SHOW_COUNT, 0)

        /** Counts one more app-open ad shown. */
        fun increment() {
            ApplicationDelegateBase.getApplicationSettings().setInt(KEY_SHOW_COUNT, getCount() + 1)
        }
    }

    companion object {
        private const val KEY_SHOW_COUNT = "app_open_show_count"
        private val showCounter = ShowCounter()

        fun getShowCounter(): ShowCounter = showCounter
    }
}
