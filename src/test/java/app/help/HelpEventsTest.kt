/*
 * Boots the app and asks the native channel for the feedback screen. It then checks that the FAQ
 * screen's open event shows up in Robolectric's log under the FirebaseAnalytics tag.
 */
package app.help

import com.torvavel.journal.diary.lock.mood.tracker.free.start.Start
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog

/** The FAQ screen's analytics events, as the app's trackers receive them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class HelpEventsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun newProcess() = Start.newProcess()
    }

    private val start = Start { }

    @After
    fun close() = start.shutdown()

    /**
     * Reads ShadowLog anew on each call, so later polls see events logged since the previous one.
     */
    private fun analytics() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun openingTheFaqFromDartLogsFaqScreenOpen() {
        start.boot()
        start.call("com.simpleinnovaton.diary/native_interaction", "showFeedback", mapOf("emailParams" to listOf("version 1.0.0")))
        start.report()
        // Up to 100 settle rounds, each run only while the event is still missing. The assertion
        // that follows prints every analytics line on failure.
        repeat(100) { if (analytics().none { it.startsWith("Event: FaqScreenOpen") }) { start.settle() } }
        assertTrue(analytics().toString(), analytics().any { it.startsWith("Event: FaqScreenOpen") })
    }
}
