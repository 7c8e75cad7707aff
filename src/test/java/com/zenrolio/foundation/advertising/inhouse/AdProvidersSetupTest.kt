/*
 * Checks that starting the provider registry with the Unity, Vungle and in-house initializer steps
 * fills its lookups. Afterwards the in-house configuration maps to its factory, the Unity and
 * Vungle package names map to their banner configuration types, and the Unity provider counts as
 * enabled. The registry's started flag is reset by reflection first. The main looper is drained
 * after initialize, so the posted steps have run before the assertions.
 */
package com.zenrolio.foundation.advertising.inhouse

import android.app.Activity
import android.os.Looper
import com.zenrolio.foundation.advertising.admob.adapter.unity.UnityBannerAdUnitConfiguration
import com.zenrolio.foundation.advertising.admob.adapter.unity.UnityProviderInitializer
import com.zenrolio.foundation.advertising.admob.adapter.vungle.VungleBannerAdUnitConfiguration
import com.zenrolio.foundation.advertising.admob.adapter.vungle.VungleProviderInitializer
import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.advertising.provider.AdProviderRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An application class of its own for this test, built on the shared test base.
 */
class ProvidersTestApp : com.zenrolio.foundation.android.TestApplicationBase()

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersTestApp::class)
class AdProvidersSetupTest {
    @Test
    fun providerStepsRegisterTheirPackagesAndTheInHouseFactory() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The registry starts its steps once a process; earlier tests may have started it.
        AdProviderRegistry::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(null, false)
        AdProviderRegistry.initialize(
            activity,
            UnityProviderInitializer::class.java,
            VungleProviderInitializer::class.java,
            InHouseProviderInitializer::class.java,
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(InHouseAdUnitFactory::class.java, AdProviderRegistry.getAdUnitFactory(InHouseAdUnitConfiguration::class.java))
        // The keys of this map are package names, and each value is the banner configuration class
        // of the provider that registered it.
        assertEquals(UnityBannerAdUnitConfiguration::class.java, AdProviderRegistry.getAdActivities()["com.unity3d.services"])
        assertEquals(VungleBannerAdUnitConfiguration::class.java, AdProviderRegistry.getAdActivities()["com.vungle.ads"])
        assertTrue(AdProviderRegistry.isProviderEnabled(UnityBannerAdUnitConfiguration::class.java))
    }
}
