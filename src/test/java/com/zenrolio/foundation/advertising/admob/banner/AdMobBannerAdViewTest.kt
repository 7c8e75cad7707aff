/*
 * Drives an AdMob banner, created from its configuration under Robolectric, and checks which
 * listener callbacks and revenue records it produces. startBanner builds an activity, attaches the
 * banner listener and the revenue listener, starts the banner and then drains the main looper, so
 * the load has finished before any assertion runs. The tests steer the outcome through the system
 * properties gma.nofill and ads.valueMicros. The banner's callbacks are recorded as strings in
 * events, so their order and arguments can be compared in one assertion.
 */
package com.zenrolio.foundation.advertising.admob.banner

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import bannerad.BannerAdListener
import com.zenrolio.foundation.advertising.admob.AdsRevenueData
import com.zenrolio.foundation.advertising.admob.OnAdsRevenueEventListener
import com.zenrolio.foundation.advertising.admob.RevenueAdsObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdMobBannerAdViewTest {
    /**
     * Callback names in arrival order, with the error text or provider folded in so those values
     * take part in each comparison.
     */
    private val events = mutableListOf<String>()
    private val revenue = mutableListOf<AdsRevenueData>()
    private val revenueListener = OnAdsRevenueEventListener { revenue.add(it) }
    private val listener = object : BannerAdListener {
        override fun onAdLoaded() { events.add("loaded") }
        override fun onAdLoadFailed(error: String?) { events.add("failed: $error") }
        override fun onAdClicked() { events.add("clicked") }
        override fun onAdDisplayed(provider: String?) { events.add("displayed $provider") }
    }

    @After
    fun tearDown() {
        // The revenue observer is process-wide and system properties outlive a test, so both are
        // undone here; otherwise a later test in the same JVM would see extra revenue records or
        // an unexpected no-fill.
        RevenueAdsObserver.removeRevenueEventListener(revenueListener)
        System.clearProperty("gma.nofill")
        System.clearProperty("ads.valueMicros")
    }

    private fun startBanner(): bannerad.BannerAd {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = AdMobBannerAdConfiguration("unit").createBannerAdView(activity, activity, 1080)
        banner.setListener(listener)
        RevenueAdsObserver.addRevenueEventListener(revenueListener)
        banner.start()
        // start() leaves its work on the paused main looper; idling runs that work, so the loaded
        // or failed callback has already arrived when startBanner returns.
        shadowOf(Looper.getMainLooper()).idle()
        return banner
    }

    @Test
    fun bannerLoadsPlaceholderAndReportsRevenue() {
        // With 1500 set, the expected revenue record below carries 1500 micros in USD with the
        // AdMob source names.
        System.setProperty("ads.valueMicros", "1500")
        val banner = startBanner()

        assertEquals(listOf("loaded", "displayed AdMobAdapter"), events)
        assertEquals(listOf(AdsRevenueData(1500, "USD", "admob_sdk", "AdMob Network")), revenue)
        // The loaded banner's view holds a TextView placeholder as its first child, and clicking
        // that placeholder is what produces the clicked callback.
        val placeholder = (banner.view as ViewGroup).getChildAt(0) as TextView
        assertEquals("Ad", placeholder.text.toString())
        placeholder.performClick()
        assertEquals("clicked", events.last())
    }

    @Test
    fun noFillIsReportedAndRetriedAfterTheRefreshInterval() {
        System.setProperty("gma.nofill", "true")
        startBanner()
        assertEquals(listOf("failed: No fill."), events)

        System.clearProperty("gma.nofill")
        // Advancing the clock by 30 seconds runs the scheduled retry; with the property now
        // cleared the retry fills and reports the display.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals("displayed AdMobAdapter", events.last())
    }
}
