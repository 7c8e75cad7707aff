/*
 * Runs the whole app through Start in instrumentation looper mode. After the launch count is
 * forced to four and ads are started, a background and foreground pair first brings up an AdMob
 * AdActivity. Once that activity is closed, the next pair shows AppOpenCrossPromoActivity.
 * Start.newProcess runs once for the class, before any test.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import com.torvavel.journal.diary.lock.mood.tracker.free.start.Start
import com.zenrolio.foundation.android.ApplicationDelegateBase
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class CrossPromoAppOpenFlowTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun newProcess() = Start.newProcess()
    }

    @Test
    fun fromTheFourthLaunchTheReturnAfterAnAppOpenAdShowsTheCrossPromo() {
        val ads = "com.simpleinnovaton.diary/ads"
        val start = Start { }
        start.boot()
        start.main {
            val helper = ApplicationDelegateBase.getInstance().helper
            // onAppStarted is called until launchCount reaches at least four, the session from
            // which the cross promo may be picked.
            while (helper.launchCount < 4) helper.onAppStarted()
        }
        start.call(ads, "startAds")
        start.step("wait 2")

        start.step("background")
        start.step("foreground")
        // The first return shows the regular app-open ad; closing it through its close button lets
        // the next return reach the cross promo.
        assertEquals("AdActivity", start.topActivity()!!.javaClass.simpleName)
        start.main { start.topActivity()!!.findViewById<android.view.View>(android.R.id.closeButton).performClick() }
        start.step("wait 0")

        start.step("background")
        start.step("foreground")
        assertEquals(AppOpenCrossPromoActivity::class.java, start.topActivity()!!.javaClass)

        // Ads are stopped and Start is shut down so that nothing keeps running into later tests.
        start.call(ads, "stopAds")
        start.shutdown()
    }
}
