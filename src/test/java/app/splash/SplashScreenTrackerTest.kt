/*
 * Checks that a splash time left in preferences by an earlier run is reported once, as a problem
 * event with its duration bucket. It also checks that each tracker start logs its own start event.
 * DefaultTracker is installed as the crash reporter, and its events are read back from ShadowLog
 * under its tag.
 */
package app.splash

import android.app.Application
import android.content.Context
import android.os.Looper
import environment.AppEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import tracking.DefaultTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashScreenTrackerTest {
    @Test
    fun unfinishedSplashOfAnEarlierRunIsReportedOnce() {
        AppEnvironment.setCrashReporter(DefaultTracker())
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("splash", Context.MODE_PRIVATE)
        // 4200 ms falls in the 4001-5000ms bucket of the expected problem report.
        prefs.edit().putLong("splashTime", 4200L).commit()

        SplashScreenTracker(prefs).start()
        // The second start must not report again, so the first start has to clear the stored time.
        SplashScreenTracker(prefs).start()

        val expected = listOf(
            "Event: SplashScreenProblemReport [type=4001-5000ms, time=4200]",
            "Event: SplashScreenStart",
            "Event: SplashScreenStart"
        )
        // Log2 keeps the first usage logger of the process, which may deliver on its own thread.
        var events = emptyList<String>()
        // Polls up to 200 times with 10 ms sleeps, idling the main looper each round, until at
        // least as many lines as expected have arrived. The exact comparison afterwards also
        // catches any extra line.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            events = ShadowLog.getLogsForTag("DefaultTracker").map { it.msg }
            if (events.size >= expected.size) break
            Thread.sleep(10)
        }
        assertEquals(expected, events)
    }
}
