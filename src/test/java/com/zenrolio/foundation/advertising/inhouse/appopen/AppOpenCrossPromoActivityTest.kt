/*
 * Opens the cross-promotion screen for the Fraction app, passing its config in the launch intent,
 * and checks what the screen shows and how it can be left. Install sends a view intent that
 * carries the app id and then finishes the screen. Back is ignored, and continue finishes the
 * screen only once its control has become visible after 3000 ms of main-looper time. The two
 * @Before steps install a reporter the screen can log to and clear DynamicAnimation's per-thread
 * frame handler.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import analytics.DefaultSettings
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import environment.AppEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppOpenCrossPromoActivityTest {
    /**
     * The expected texts fractionTitle and fractionDescription are what the screen shows for this
     * app, and its appId must appear in the store link.
     */
    private val app = CrossPromoAppOpenApp.Fraction
    /**
     * Adds nothing to DefaultSettings, so any logging from the screen gets the base's default
     * behaviour.
     */
    private class QuietReporter : DefaultSettings()

    @Before
    fun setUp() {
        // The screen logs its events through the application's usage logger.
        AppEnvironment.setCrashReporter(QuietReporter())
    }

    @Before
    fun freshAnimationHandler() {
        // DynamicAnimation keeps one frame handler per thread, tied to the Choreographer of the
        // test that made it: an earlier test's handler would never get a frame here
        (Class.forName("androidx.dynamicanimation.animation.AnimationHandler")
            .getField("sAnimatorHandler").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
    }

    /**
     * The config travels as an extra under KEY_CONFIG; setup() takes the activity through create,
     * start and resume.
     */
    private fun start() = Robolectric.buildActivity(
        AppOpenCrossPromoActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AppOpenCrossPromoActivity::class.java)
            .putExtra(AppOpenCrossPromoActivity.KEY_CONFIG, AppOpenCrossPromoConfig(app)),
    ).setup().get()

    @Test
    fun installOpensTheStorePageAndCloses() {
        val activity = start()
        assertEquals("fractionTitle", activity.findViewById<TextView>(R.id.appName).text.toString())
        val features = activity.findViewById<android.view.ViewGroup>(R.id.crossPromoFeatures)
        assertEquals("fractionDescription", (features.getChildAt(0) as TextView).text.toString())

        activity.findViewById<View>(R.id.installButton).performClick()

        // Robolectric only records the started intent, so the test reads its action and data
        // instead of opening a store.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!.contains("id=${app.appId}"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backIsIgnoredAndContinueClosesOnlyAfterTheDelay() {
        val activity = start()
        // Neither back nor an early tap on continue is allowed to finish the screen.
        activity.onBackPressed()
        activity.findViewById<View>(R.id.continueLayout).performClick()
        assertFalse(activity.isFinishing)

        // After 3000 ms the continue control is visible, and a second tap on it now closes the
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertTrue(activity.findViewById<View>(R.id.continueToApp).visibility == View.VISIBLE)
        activity.findViewById<View>(R.id.continueLayout).performClick()
        assertTrue(activity.isFinishing)
    }
}
