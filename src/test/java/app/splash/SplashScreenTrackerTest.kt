package app.splash

import android.app.Application
import android.content.Context
import environment.AppEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        prefs.edit().putLong("splashTime", 4200L).commit()

        SplashScreenTracker(prefs).start()
        SplashScreenTracker(prefs).start()

        assertEquals(
            listOf(
                "Event: SplashScreenProblemReport [type=4001-5000ms, time=4200]",
                "Event: SplashScreenStart",
                "Event: SplashScreenStart"
            ),
            ShadowLog.getLogsForTag("DefaultTracker").map { it.msg }
        )
    }
}
