/*
 * Checks when the cross-promotion app-open ad may show. It may not show before the fourth app
 * start, and after a show it may show again only once the shared app-open show counter has
 * advanced twice more. A show starts AppOpenCrossPromoActivity. The assertions run through eleven
 * successful shows, after which show returns false.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import android.app.Activity
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.advertising.appopen.AppOpenAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class CrossPromoTestApp : com.zenrolio.foundation.android.TestApplicationBase()

@RunWith(RobolectricTestRunner::class)
@Config(application = CrossPromoTestApp::class)
class AppOpenCrossPromoAdTest {
    @Test
    fun picksAnAppFromTheFourthSessionAndWaitsTwoAppOpenShowsBeforeTheNext() {
        val ad = AppOpenCrossPromoAd()
        val counter = AppOpenAdManager.getShowCounter()
        repeat(3) { ApplicationDelegateBase.getInstance().helper.onAppStarted() }
        // One app-open show is counted before the fourth start, yet shouldShow stays false until
        // the launch count reaches four.
        counter.increment()
        assertFalse(ad.shouldShow())
        ApplicationDelegateBase.getInstance().helper.onAppStarted()
        assertTrue(ad.shouldShow())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(ad.show(activity, null))
        assertEquals(AppOpenCrossPromoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A single counted show after the promo is not enough; the second one makes the ad
        // eligible again.
        counter.increment()
        assertFalse(ad.shouldShow())
        counter.increment()
        assertTrue(ad.shouldShow())
        // Ten more of the eleven apps with a description; once all are promoted a pass finds none.
        repeat(10) { assertTrue(ad.show(activity, null)) }
        assertFalse(ad.show(activity, null))
    }
}
