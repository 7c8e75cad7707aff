/*
 * Runs the app's three trackers, Firebase, DefaultTracker and AppCenter, as TrackersTestApp builds
 * them, and drives them through the logging channel of a FlutterEngine with LoggingPlugin. Each
 * test sends one method call as Dart would and waits for the line each tracker writes under its
 * own log tag, which ShadowLog captures. An uncaught error on a plain thread goes through the
 * app's exception handler instead.
 */
package app.analytics

import analytics.AppCenterTracker
import analytics.CrashReporter
import android.app.Activity
import android.os.Looper
import app.purchase.InAppPurchaseConfig
import app.purchase.PurchaseManager
import app.theme.Defaults
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.ExceptionHandler
import environment.AppEnvironment
import org.robolectric.annotation.Config
import tracking.DefaultTracker
import android.util.Log
import com.microsoft.appcenter.AppCenter
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.LoggingPlugin
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The trackers as DiaryApplication creates them and enables them, with an exception handler
 * without the nested main loop (which would block Robolectric's paused main looper).
 */
class TrackersTestApp : ApplicationDelegateBase() {
    override fun onCreate() {
        // Robolectric makes a new application per test in one JVM.
        PurchaseManager.setInstance(null)
        super.onCreate()
        AppEnvironment.getInstance().settings.setEnabled(true)
    }

    override fun createExceptionHandler(): ExceptionHandler = object : ExceptionHandler() {
        override fun startLooperOnMain() {}
    }

    override fun createConfiguration(): InAppPurchaseConfig = InAppPurchaseConfig.defaultConfig

    override fun createModules(): List<CrashReporter> =
        listOf(FirebaseTracker(this, TrackerConfig(), null), DefaultTracker(), AppCenterTracker(Defaults.instance.appId, null, 0, 6, null))
}

@RunWith(RobolectricTestRunner::class)
@Config(application = TrackersTestApp::class)
class TrackersTest {
    /**
     * Must match the channel LoggingPlugin listens on, or the calls get no handler.
     */
    private val channel = "com.simpleinnovaton.diary/logging"
    private lateinit var engine: FlutterEngine

    /** Runs the main looper until a log line of the tag matches; the trackers work on a background thread. */
    private fun awaitLog(tag: String, predicate: (ShadowLog.LogItem) -> Boolean): ShadowLog.LogItem {
        // Tries at most 300 rounds of idling the main looper and sleeping 10 ms, about three
        // seconds, before failing.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // repeat is inline, so this return leaves awaitLog itself with the matching item.
            ShadowLog.getLogsForTag(tag).firstOrNull(predicate)?.let { return it }
            Thread.sleep(10)
        }
        fail("No matching log under $tag: " + ShadowLog.getLogsForTag(tag).map { it.msg })
        // fail always throws; this line only gives the compiler a path that ends without a value.
        throw AssertionError()
    }

    @Before
    fun setUp() {
        engine = FlutterEngine(RuntimeEnvironment.getApplication())
        engine.plugins.add(LoggingPlugin)
    }

    @Test
    fun trackEventReachesEveryTracker() {
        // Idles, up to 300 rounds, until AppCenter reports it is configured, and only then raises
        // its log level to verbose.
        repeat(300) { if (!AppCenter.isConfigured()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        AppCenter.setLogLevel(Log.VERBOSE)
        val reply = engine.binaryMessenger.call(
            channel, "trackEvent",
            mapOf("name" to "Entry Opened", "params" to mapOf("count" to 2, "night" to true))
        )
        assertEquals(true, reply.result)
        // Firebase gets the name with the space turned into an underscore and the boolean as 1,
        // while DefaultTracker below keeps "Entry Opened" and night=true.
        val firebase = awaitLog("FirebaseAnalytics") { it.msg.startsWith("Event: Entry_Opened") }.msg
        assertTrue(firebase, firebase.contains("count=2") && firebase.contains("night=1"))
        awaitLog("DefaultTracker") { it.msg == "Event: Entry Opened [count=2, night=true]" }
        awaitLog("AppCenter") { it.msg.contains("log type event") }
    }

    @Test
    fun setCustomDimensionSetsUserPropertyAndCrashKey() {
        engine.binaryMessenger.call(channel, "setCustomDimension", mapOf("key" to "plan", "value" to "gold"))
        // One call reaches two trackers: the user property under FirebaseAnalytics and a custom
        // key under FirebaseCrashlytics.
        awaitLog("FirebaseAnalytics") { it.msg == "User property: plan=gold" }
        awaitLog("FirebaseCrashlytics") { it.msg == "Custom key: plan=gold" }
    }

    @Test
    fun logExceptionIsRecordedWithTheDartStack() {
        val trace = listOf(mapOf("uri" to "package:diary/src/editor.dart", "member" to "Editor.save", "line" to 42))
        engine.binaryMessenger.call(channel, "logException", mapOf("message" to "Bad state", "trace" to trace, "unhandled" to true))
        val record = awaitLog("FirebaseCrashlytics") { it.msg.startsWith("Recorded exception") }
        // The trace entry becomes the exception's top frame: the uri loses its package: prefix,
        // its slashes become dots, the member follows, and the file name and line go in
        // parentheses.
        assertEquals("diary.src.editor.dart.Editor.save(editor.dart:42)", record.throwable.stackTrace[0].toString())
    }

    @Test
    fun setCurrentScreenReachesEveryTrackerThatTakesIt() {
        // Attaches a started activity to the engine so the screen call has an activity to pass
        // along.
        engine.attachToActivity(Robolectric.buildActivity(Activity::class.java).setup().get())
        engine.binaryMessenger.call(channel, "setCurrentScreen", mapOf("screenName" to "EditorScreen"))
        awaitLog("FirebaseAnalytics") { it.msg.startsWith("Screen: EditorScreen") }
        awaitLog("DefaultTracker") { it.msg == "Screen: EditorScreen" }
    }

    @Test
    fun anUncaughtErrorOnABackgroundThreadIsRecordedWithItsTask() {
        // join waits for the thread to die, so its uncaught exception has reached the handler
        // before the awaits; the record must carry the Task=UncaughtException key and the original
        // message.
        Thread { throw IllegalStateException("sync failed") }.apply { start(); join() }
        awaitLog("FirebaseCrashlytics") { it.msg == "Custom key: Task=UncaughtException" }
        val record = awaitLog("FirebaseCrashlytics") { it.msg.startsWith("Recorded exception") }
        assertTrue(record.msg, record.msg.contains("Task=UncaughtException"))
        assertEquals("sync failed", record.throwable.message)
    }
}
