/*
 * Calls the native interaction channel of a fully booted app through Start and checks each answer
 * against platform state the test set up, or against the screens and Dart-bound lines the call
 * causes. Every test gets a fresh Start whose output lines go to out. out is cleared after boot so
 * only the test's own lines remain, and Start is shut down after each test.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins

import android.content.Context
import android.media.AudioManager
import android.view.WindowManager
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.torvavel.journal.diary.lock.mood.tracker.free.start.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import com.zenrolio.foundation.android.ApplicationDelegateBase

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class DiaryNativePluginTest {
    companion object {
        /** Earlier tests' applications in this JVM may have left their purchase manager. */
        @JvmStatic
        @BeforeClass
        fun newProcess() = Start.newProcess()
    }

    private val channel = "com.simpleinnovaton.diary/native_interaction"
    private val out = ArrayList<String>()
    private lateinit var start: Start

    @Before
    fun boot() {
        start = Start { out.add(it) }
        start.boot()
        out.clear()
    }

    @After
    fun close() = start.shutdown()

    /**
     * Every method goes to the same channel; args defaults to null.
     */
    private fun call(method: String, args: Any? = null) = start.call(channel, method, args)

    @Test
    fun flavorAndVersion() {
        assertEquals("production", call("getAppFlavor").result)
        assertEquals("1.0.0", call("getAppVersion").result)
    }

    @Test
    fun volumeLevelIsTheMediaVolume() {
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The answer is the raw STREAM_MUSIC index, here 7, not a fraction of the maximum.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        assertEquals(7, call("getVolumeLevel").result)
    }

    @Test
    fun grantedPermissionsAreTheGrantedOnesOfTheManifest() {
        // POST_NOTIFICATIONS is denied and INTERNET granted, so the list is shown to follow the
        // runtime grants.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.POST_NOTIFICATIONS")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET")
        @Suppress("UNCHECKED_CAST")
        val granted = call("getGrantedPermissions").result as List<String>
        assertTrue(granted.contains("android.permission.INTERNET"))
        assertFalse(granted.contains("android.permission.POST_NOTIFICATIONS"))
    }

    @Test
    fun biometricAnswerIsABoolean() {
        // Only the type is checked; the value depends on biometric state the test does not set.
        assertTrue(call("canAuthenticateWithBiometric").result is Boolean)
    }

    @Test
    fun shareAppLinkStartsAChooserWithTheLink() {
        call("shareAppLink", mapOf("appLink" to "https://example.org/diary"))
        start.report()
        // The joined out is the failure message, so a miss prints every line Start passed out.
        assertTrue(out.joinToString("\n"), out.any { it.startsWith("started outside the app: android.intent.action.CHOOSER") && it.contains("https://example.org/diary") })
    }

    @Test
    fun setThemeChangesTheThemeOfTheNextNativeScreen() {
        // The name is kept and used when a native screen next opens. The exit screen gets
        // ExitThemeDark and forest_dark's colours, and after going back the rating screen opens in
        // night mode.
        call("setTheme", mapOf("name" to "forest_dark"))
        call("openExitScreen")
        start.report()
        val exit = start.topActivity()!!
        assertEquals(R.style.ExitThemeDark, shadowOf(exit).callGetThemeResId())
        // The StateListDrawable is read in its current state to reach the ShapeDrawable whose
        // paint holds the button colour.
        val button = (exit.findViewById<View>(R.id.btn_exit_confirm).background as StateListDrawable).current
        assertEquals(-8218182, (button as ShapeDrawable).paint.color) // forest_dark's primary colour
        start.step("back")
        // notificationEnabled and volumeLevel are passed as strings; the rating screen is expected
        // to be the top activity afterwards.
        call("showRating", mapOf("ratingThreshold" to 4, "forceShow" to true, "notificationEnabled" to "true", "volumeLevel" to "0.5"))
        start.report()
        val rating = start.topActivity() as AppCompatActivity
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, rating.delegate.localNightMode)
    }

    @Test
    fun windowSecureMarksPausedActivities() {
        val activity = start.topActivity()!!
        // Setting true twice still leaves FLAG_SECURE on the window once the app goes to the
        // background.
        call("setWindowSecureAttribute", mapOf("windowSecure" to true))
        call("setWindowSecureAttribute", mapOf("windowSecure" to true))
        start.step("background")
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        start.step("foreground")
        // Turning it off shows at the next background: FLAG_SECURE is cleared then.
        call("setWindowSecureAttribute", mapOf("windowSecure" to false))
        start.step("background")
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }

    @Test
    fun resetAppLaunchCountReplies() {
        val reply = call("resetAppLaunchCount")
        assertTrue(reply.isReplied)
        assertNull(reply.result)
        // The reply is empty, and the cached APP_LAUNCH_COUNT reads 1 afterwards, not the 0
        // default.
        assertEquals(1, ApplicationDelegateBase.getCache().getInt("APP_LAUNCH_COUNT", 0))
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        // An unknown method gets a not-implemented reply rather than a result.
        assertFalse(call("noSuchMethod").isImplemented)
    }

    @Test
    fun callsTowardsDart() {
        start.step("background")
        start.step("foreground")
        // The step takes the intent as JSON; of its fields, only the payload p1 appears in the
        // Dart-bound line.
        start.step("intent {\"action\": \"NOTIFICATION_CLICK_ACTION\", \"notificationId\": 30, \"payload\": \"p1\"}")
        // Dart-bound lines must arrive in this order: stopped on background, started on
        // foreground, then the notification click.
        assertEquals(
            listOf("to Dart: $channel onApplicationStopped", "to Dart: $channel onApplicationStarted",
                "to Dart: $channel onNotificationClicked p1"),
            out.filter { it.startsWith("to Dart:") },
        )
    }
}
