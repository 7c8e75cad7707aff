package com.zenrolio.foundation.android.advertising.provider

import android.app.Activity

/**
 * One initialization step of an ad provider; enabled tells whether the provider may serve ads.
 */
interface AdProviderSetup {
    suspend fun initialize(activity: Activity, enabled: Boolean)
}
