/*
 * Registers a setup hook with AdProviderRegistry that maps InHouseAdUnitConfiguration to
 * InHouseAdUnitFactory when the registry initializes it.
 */
package com.zenrolio.foundation.advertising.inhouse

import android.app.Activity
import android.content.Context
import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import com.zenrolio.foundation.android.advertising.provider.AdProviderRegistry
import com.zenrolio.foundation.android.advertising.provider.AdProviderSetup

class InHouseProviderInitializer : AdProviderInitializer() {
    override fun configure(context: Context) {
        AdProviderRegistry.registerInitializer(false, object : AdProviderSetup {
            override suspend fun initialize(activity: Activity, enabled: Boolean) {
                // The mapping is made inside initialize, not during configure, so it exists only
                // after the registry runs this setup.
                AdProviderRegistry.registerAdUnitFactory(InHouseAdUnitConfiguration::class.java, InHouseAdUnitFactory::class.java)
            }
        })
    }
}
