package com.torvavel.journal.diary.lock.mood.tracker.free.activity

import app.ads3.InterstitialAds
import app.traffic.BackgroundTrafficMonitor
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.networkAvailable
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.ownInStore
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.resetStore
import com.torvavel.journal.diary.lock.mood.tracker.free.start.Start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The ads jobs as the app joins them, from its start. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class MainActivityAdsTest {
    private val ads = "com.simpleinnovaton.diary/ads"
    private val out = ArrayList<String>()
    private val start = Start { synchronized(out) { out.add(it) } }

    companion object {
        /** Earlier tests' applications in this JVM may have left their purchase manager and monitor. */
        @JvmStatic
        @BeforeClass
        fun newProcess() = Start.newProcess()
    }

    /** Each test's app makes its own interstitial ads. */
    @Before
    fun newInterstitialAds() = InterstitialAds.setInstance(null)

    /** Ads live as long as the process: this test's ones end here. */
    @After
    fun close() {
        start.call(ads, "stopAds")
        start.shutdown()
        resetStore()
        System.clearProperty("ads.valueMicros")
        System.clearProperty("gma.nofill")
    }

    /** Settles the app (its trackers work on a background thread) until a printed line matches. */
    private fun await(predicate: (String) -> Boolean): Boolean {
        repeat(100) {
            start.report()
            if (synchronized(out) { out.any(predicate) }) return true
            start.settle()
        }
        return false
    }

    /** The user closes the ad on top (its close button dismisses it). */
    private fun closeAd() {
        start.report()
        start.step("click closeButton")
    }

    private fun startAds() {
        start.boot()
        start.call(ads, "startAds")
        start.step("wait 2")
    }

    @Test
    fun paidEventsOfTheBannerAndAShownInterstitialReachAnalyticsWithTheirValue() {
        System.setProperty("ads.valueMicros", "12345")
        startAds()
        start.call(ads, "showInterstitial", mapOf("context" to "entry"))
        closeAd()
        val event = "log I/FirebaseAnalytics: Event: ad_impression {value=0.012345"
        assertTrue(out.toString(), await { it.startsWith(event) && it.contains("ad_platform=admob_sdk") })
        assertTrue(out.toString(), await { it.startsWith(event) && it.contains("ad_platform=AdMob") })
    }

    @Test
    fun theTrafficMonitorSamplesFromTheAppsStartAndTheShutdownCallsActOnIt() {
        start.boot()
        start.step("background")
        val monitor = BackgroundTrafficMonitor.getInstance()
        start.call(ads, "forbidAppShutdown")
        assertEquals(false, Start.field(monitor, "enabled"))
        start.call(ads, "allowAppShutdown")
        assertEquals(true, Start.field(monitor, "enabled"))
        // Allowing drops the baseline; the running monitor takes a new one at its next sample.
        repeat(50) { if (Start.field(monitor, "baselineSet") != true) Thread.sleep(50) }
        assertEquals(true, Start.field(monitor, "baselineSet"))
    }

    @Test
    fun watchWithNothingToShowFallsBackToTheAppsInterstitialAndEarnsTheReward() {
        startAds()
        // The interstitial has loaded; the rewarded ad will find no fill.
        System.setProperty("gma.nofill", "true")
        start.call(ads, "showRewardedAds", mapOf("placement" to 1))
        start.report()
        start.step("click secondaryButton")
        assertTrue(out.toString(), out.any { it.startsWith("activity started: AdActivity") })
        closeAd()
        assertTrue(out.toString(), out.any { it.startsWith("to Dart: $ads onUserEarnedReward") })
    }

    @Test
    fun aPaidStoreRefusesInterstitialsAsAlreadyPurchased() {
        ownInStore("remove_ads")
        startAds()
        networkAvailable()
        start.call(ads, "showInterstitial", mapOf("context" to "entry"))
        assertTrue(out.toString(), await { it.endsWith("not shown in entry: Already purchased") })
    }
}
