package com.zenrolio.foundation.android.advertising.appopen

import android.app.Activity

/**
 * A source of app-open ads besides AdMob's: whether it wants to show now, and showing it over the
 * activity (true when it did; the dismiss listener then runs when it closes).
 */
interface AppOpenAdProvider {
    fun shouldShow(): Boolean

    fun show(activity: Activity, dismissListener: Runnable?): Boolean
}
