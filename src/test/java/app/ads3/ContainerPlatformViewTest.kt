package app.ads3

import android.view.ViewGroup
import android.widget.TextView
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
    private val revenueListener = OnAdsRevenueEventListener { revenue.add(it) }

    @After
    fun tearDown() {
        RevenueAdsObserver.removeRevenueEventListener(revenueListener)
        System.clearProperty("ads.valueMicros")
    }

    @Test
    fun theAdContainerViewDartAsksForShowsTheBannerThatStartAdsLoadsAndItsRevenueIsReported() {
        val ads = "com.simpleinnovaton.diary/ads"
        System.setProperty("ads.valueMicros", "1200")
        RevenueAdsObserver.addRevenueEventListener(revenueListener)
        val out = ArrayList<String>()
        val start = Start { synchronized(out) { out.add(it) } }
        start.boot()
        start.call(ads, "startAds")
        start.step("wait 2")

        val container = start.platformView("ads_container") as ViewGroup
        val placeholder = (container.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        assertEquals("Ad", placeholder.text.toString())
        assertTrue(synchronized(out) { out.any { it.startsWith("to Dart: $ads onAdsHeightChanged") } })
        assertEquals(listOf(AdsRevenueData(1200, "USD", "admob_sdk", "AdMob Network")), revenue)

        start.call(ads, "stopAds")
        assertEquals(0, container.childCount)
        start.shutdown()
    }
}
