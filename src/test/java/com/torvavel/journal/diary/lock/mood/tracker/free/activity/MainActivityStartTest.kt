/*
 * End-to-end tests of the app's start through Start. Each test makes its own Start, boots it to a
 * MainActivity under DiaryApplication, drives it through method channels and steps, and shuts it
 * down at the end. Some tests pass a printer that collects Start's output lines into out, which
 * they search for splash, notification, started and to-Dart lines. report is called before screens
 * or lines are read. The purchase test also resets the store afterwards.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.activity

import app.purchase.PurchaseManager
import com.torvavel.journal.diary.lock.mood.tracker.free.DiaryApplication
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.DiaryPurchases
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.networkAvailable
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.completePurchaseFlows
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.resetStore
import com.torvavel.journal.diary.lock.mood.tracker.free.start.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class MainActivityStartTest {
    companion object {
        /** Earlier tests' applications in this JVM may have left their purchase manager. */
        @JvmStatic
        @BeforeClass
        fun newProcess() = Start.newProcess()
    }


    @Test
    fun startsWithEveryPluginRegisteredOnceAndKeepsTheSplashUntilDartHidesIt() {
        val out = ArrayList<String>()
        val start = Start { out.add(it) }
        start.boot()

        assertTrue(RuntimeEnvironment.getApplication() is DiaryApplication)
        assertTrue(start.topActivity() is MainActivity)
        // Each plugin must be registered exactly once and in this order; names are compared
        // without their package.
        assertEquals(
            listOf(
                "DiaryNativePlugin", "NotificationPlugin", "LoggingPlugin", "RemoteConfigPlugin",
                "AdsPlugin", "InAppPurchasePlugin",
            ),
            start.engine.registeredPlugins.map { it.substringAfterLast('.') },
        )
        // After boot the splash is still up, until Dart asks for it to go.
        assertTrue(out.contains("splash: kept"))

        start.call("com.simpleinnovaton.diary/native_interaction", "hideSplashScreen")
        // Cleared so the check below sees only lines from the report after hideSplashScreen.
        out.clear()
        start.report()
        assertTrue(out.contains("splash: gone"))
        start.shutdown()
    }

    @Test
    fun adsAndPurchaseCallsReachMainActivitysDelegates() {
        val start = Start { }
        start.boot()
        // A fresh boot owns nothing and offers no privacy item, so all three calls answer false.
        assertEquals(false, start.call("com.simpleinnovaton.diary/inapp", "isSubscribed").result)
        assertEquals(false, start.call("com.simpleinnovaton.diary/inapp", "isPurchased").result)
        assertEquals(false, start.call("com.simpleinnovaton.diary/ads", "shouldShowPrivacyMenuItem").result)
        start.shutdown()
    }

    @Test
    fun nativeChannelOpensTheFaqExitDebugAndRatingScreens() {
        val native = "com.simpleinnovaton.diary/native_interaction"
        val start = Start { }
        start.boot()
        // Each screen is opened by its own native call and closed with back before the next one,
        // so topActivity names the screen just opened.
        start.call(native, "showFeedback", mapOf("emailParams" to listOf("version 1.0.0")))
        start.report()
        assertEquals("FaqActivity", start.topActivity()!!.javaClass.simpleName)
        start.step("back")
        start.call(native, "openExitScreen")
        start.report()
        assertEquals("ExitActivity", start.topActivity()!!.javaClass.simpleName)
        start.step("back")
        start.call(native, "showDebugMenu")
        start.report()
        assertEquals("DebugMenuActivity", start.topActivity()!!.javaClass.simpleName)
        start.step("back")
        // With forceShow set, the call must answer true and RatingScreen must end up on top.
        val rating = start.call(native, "showRating", mapOf(
            "ratingThreshold" to 4, "forceShow" to true, "notificationEnabled" to "true", "volumeLevel" to "0.5",
        ))
        start.report()
        assertEquals(true, rating.result)
        assertEquals("RatingScreen", start.topActivity()!!.javaClass.simpleName)
        start.shutdown()
    }

    @Test
    fun aTappedLinkPromotionOpensItsLink() {
        val out = ArrayList<String>()
        val start = Start { out.add(it) }
        start.boot()
        // A push of type open_link must first post notification 0 with its title and body.
        start.step("""push {"type": "open_link", "click_link": "https://example.com/offer", "gcm.notification.title": "Sale", "gcm.notification.body": "Half price"}""")
        assertTrue(out.contains("notification 0: Sale / Half price"))
        // Cleared so only the lines the tap produces are filtered below.
        out.clear()
        start.step("tap")
        // The tap must start a VIEW intent for click_link outside the app, with
        // allow_start_activity set, and no other start.
        assertEquals(listOf("started outside the app: android.intent.action.VIEW https://example.com/offer {allow_start_activity=true}"),
            out.filter { it.startsWith("started") })
        start.shutdown()
    }

    @Test
    fun dartHearsOfASubscriptionBought() {
        val out = ArrayList<String>()
        val start = Start { out.add(it) }
        start.boot()
        networkAvailable()
        // With the network up and purchase flows set to complete, launching the annual flow on the
        // main thread must end in an onSubscribed call to Dart on the inapp channel.
        completePurchaseFlows(true)
        start.main { PurchaseManager.getInstance().launchPurchaseFlow(start.topActivity(), DiaryPurchases.annual) }
        start.settle()
        start.report()
        assertTrue(out.contains("to Dart: com.simpleinnovaton.diary/inapp onSubscribed"))
        start.shutdown()
        resetStore()
    }
}
