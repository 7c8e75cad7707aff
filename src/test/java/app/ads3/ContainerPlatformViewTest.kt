/*
 * Boots the app through the Start harness and asks the ads channel to start ads. It then checks
 * the native ad in the ads_container platform view, the banner in the activity's content, the
 * height message sent to Dart and the revenue reported for both ads; stopAds must then empty the
 * container.
 */
package app.ads3

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.torvavel.journal.diary.lock.mood.tracker.free.start.Start
import com.zenrolio.foundation.advertising.admob.AdsRevenueData
import com.zenrolio.foundation.advertising.admob.OnAdsRevenueEventListener
import com.zenrolio.foundation.advertising.admob.RevenueAdsObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class ContainerPlatformViewTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun newProcess() = Start.newProcess()
    }

    private val revenue = mutableListOf<AdsRevenueData>()
    /**
     * Revenue callbacks may arrive from other threads, so both the additions and the later count
     * lock the list.
     */
    private val revenueListener = OnAdsRevenueEventListener { synchronized(revenue) { revenue.add(it) } }

    @After
    fun tearDown() {
        RevenueAdsObserver.removeRevenueEventListener(revenueListener)
        // Removes the listener and the value property so that later tests in the same JVM start
        // without them.
        System.clearProperty("ads.valueMicros")
    }

    @Test
    fun startAdsShowsTheBannerAndTheNativeAdInTheContainerDartAsksForAndReportsTheirRevenue() {
        val ads = "com.simpleinnovaton.diary/ads"
        // Set before boot so that each paid event the ads report carries 1200 micros, the value
        // the assertion below expects.
        System.setProperty("ads.valueMicros", "1200")
        RevenueAdsObserver.addRevenueEventListener(revenueListener)
        val out = ArrayList<String>()
        val start = Start { synchronized(out) { out.add(it) } }
        start.boot()
        start.call(ads, "startAds")
        start.step("wait 2")

        val container = start.platformView("ads_container") as ViewGroup
        val nativeAd = container.getChildAt(0) as NativeAdView
        assertEquals("Ad", (nativeAd.headlineView as TextView).text.toString())
        // The banner is the content view's second child, and its text view is its own first child.
        val banner = start.topActivity()!!.findViewById<ViewGroup>(android.R.id.content).getChildAt(1) as AdView
        assertEquals("Ad", (banner.getChildAt(0) as TextView).text.toString())
        assertTrue(synchronized(out) { out.any { it.startsWith("to Dart: $ads onAdsHeightChanged") } })
        // One paid event for the banner, one for the native ad once its view is on screen.
        assertEquals(2, synchronized(revenue) { revenue.count { it == AdsRevenueData(1200, "USD", "admob_sdk", "AdMob Network") } })

        start.call(ads, "stopAds")
        assertEquals(0, container.childCount)
        start.shutdown()
    }
}
