/*
 * Drives AdsHostActivity's ads channel under Robolectric and checks consent, interstitial,
 * app-open, traffic-monitor and rewarded-popup behaviour through what the host and platform show.
 * Each test builds a set-up host whose network reports internet access, sends methods with call,
 * and advances the main looper with idle so timed work runs. Started activities are read from the
 * host's shadow and rebuilt with Robolectric to play ads or popups. clear stops ads, drops the
 * interstitial instance and the system properties tests set for no fill or slow consent, and stops
 * the process lifecycle only if this test started it.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import com.zenrolio.foundation.android.rewardedad.RemoveAdsPopUpActivity
import io.flutter.plugin.common.BinaryMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = AdsTestApplication::class)
class AdsPluginTest {
    private lateinit var controller: ActivityController<AdsHostActivity>
    private val activity get() = controller.get()

    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    /**
     * The process lifecycle is shared by every test in the JVM, so its state on entry is kept for
     * clear to restore.
     */
    private lateinit var processStateBefore: Lifecycle.State

    @Before
    fun start() {
        processStateBefore = process.currentState
        controller = Robolectric.buildActivity(AdsHostActivity::class.java).setup()
        // The device is online: its network has internet access.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    @After
    fun clear() {
        // Ads live as long as the process; this test's ones end here.
        call("stopAds")
        app.ads3.InterstitialAds.setInstance(null)
        // ON_STOP is sent only when the process was below STARTED on entry and is at least STARTED
        // now, as after backgroundAndReturn. A process already started before the test is left as
        // it was.
        if (!processStateBefore.isAtLeast(Lifecycle.State.STARTED) && process.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
        System.clearProperty("gma.nofill")
        System.clearProperty("ump.latency.ms")
    }

    /**
     * Every call goes to the one ads channel on the host's engine; the reply holds result and
     * errorCode.
     */
    private fun call(method: String, args: Any? = null): BinaryMessenger.MethodReply =
        activity.flutterEngine.binaryMessenger.call("com.simpleinnovaton.diary/ads", method, args)

    /**
     * Runs main-looper tasks due within the given seconds; the default 0 runs only what is due
     * now.
     */
    private fun idle(seconds: Long = 0) = ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS)

    /**
     * The latest AlertDialog, or null if none has been shown; consent and privacy forms are read
     * from here.
     */
    private fun form() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?

    private fun purposeConsents() =
        PreferenceManager.getDefaultSharedPreferences(activity).getString("IABTCF_PurposeConsents", null)

    /**
     * Requests consent, asserts the form is showing, clicks the given button, then idles so the
     * choice is stored and the flow finishes before the caller asserts.
     */
    private fun answerConsentForm(button: Int) {
        call("requestConsent")
        idle()
        assertTrue(form()!!.isShowing)
        form()!!.getButton(button).performClick()
        idle()
    }

    @Test
    fun requestConsentShowsTheFormAndConsentingKeepsTheConsent() {
        answerConsentForm(DialogInterface.BUTTON_POSITIVE)

        // Accepting leaves every purpose character '1', ends the flow once, and makes the privacy
        // menu item required.
        assertTrue(purposeConsents()!!.all { it == '1' })
        assertEquals(1, activity.consentFinished)
        assertEquals(true, call("shouldShowPrivacyMenuItem").result)
    }

    @Test
    fun decliningKeepsNoConsent() {
        answerConsentForm(DialogInterface.BUTTON_NEGATIVE)

        assertTrue(purposeConsents()!!.all { it == '0' })
        assertEquals(1, activity.consentFinished)
    }

    @Test
    fun showPrivacyDialogShowsTheOptionsForm() {
        // Declining first makes the options form's positive button visibly turn every purpose from
        // '0' to '1'.
        answerConsentForm(DialogInterface.BUTTON_NEGATIVE)

        call("showPrivacyDialog")
        idle()
        form()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(purposeConsents()!!.all { it == '1' })
    }

    @Test
    fun withoutNetworkTheConsentFlowFinishesWithoutAForm() {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // With null active network info the flow still ends once, no form is shown and the privacy
        // menu item is not required.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        call("requestConsent")
        idle()

        assertEquals(1, activity.consentFinished)
        assertNull(form())
        assertEquals(false, call("shouldShowPrivacyMenuItem").result)
    }

    @Test
    fun aSlowConsentAnswerFinishesTheFlowAtTheTimeout() {
        // With 5000 ms latency, consentFinished is still 0 after 2 s and 1 after one more second,
        // so the flow ends at a timeout before the answer arrives. idle(3) then passes the 5 s
        // load, yet the form appears only after the pause and resume.
        System.setProperty("ump.latency.ms", "5000")
        call("requestConsent")

        idle(2)
        assertEquals(0, activity.consentFinished)
        idle(1)
        assertEquals(1, activity.consentFinished)
        // The form that loads late is kept and shown at the next lifecycle event.
        idle(3)
        assertNull(form())
        controller.pause().resume()
        assertTrue(form()!!.isShowing)
    }

    private fun startedAd(): ActivityController<AdActivity>? {
        // Returns null when the host started nothing. Otherwise the intent must target AdActivity,
        // which is built and set up so its views exist.
        val intent = shadowOf(activity).nextStartedActivity ?: return null
        assertEquals(AdActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AdActivity::class.java, intent).setup()
    }

    private fun close(ad: ActivityController<AdActivity>) {
        // An ad is closed through its android.R.id.closeButton view; idle then lets the close
        // callbacks run.
        ad.get().findViewById<android.view.View>(android.R.id.closeButton).performClick()
        idle()
    }

    @Test
    fun startAdsInitializesMobileAdsAndShowInterstitialShowsTheAdOncePerCap() {
        call("startAds")
        idle(2)
        assertTrue(MobileAds.isInitialized())

        assertNull(call("showInterstitial", mapOf("context" to "entry")).errorCode)
        close(startedAd()!!)
        // idle(2) gives the next ad time to load, so the following refusal comes from the cap and
        // not from a missing ad.
        idle(2)

        // Within the frequency cap the next ad, loaded by now, is held back.
        call("showInterstitial", mapOf("context" to "entry"))
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withNoFillNoInterstitialIsShown() {
        // With gma.nofill set, startAds still runs but no ad loads, so the show request starts no
        // activity.
        System.setProperty("gma.nofill", "true")
        call("startAds")
        idle(2)

        call("showInterstitial", mapOf("context" to "entry"))
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** The app leaves the screen and comes back: the process lifecycle stops and starts again. */
    private fun backgroundAndReturn() {
        // The process is brought to STARTED first, so the ON_STOP below is a real move from
        // STARTED to CREATED.
        if (!process.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
        // Activity pause and stop come before the process ON_STOP, and restart comes before
        // ON_START and resume. idle(1) between them lets background time pass.
        controller.pause().stop()
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        idle(1)
        controller.restart()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        controller.resume()
        idle()
    }

    @Test
    fun skipNextAppOpenAdSkipsOnlyTheNextReturn() {
        call("startAds")
        idle(2)
        // The skip covers one return only: the first return starts no ad, and the second starts
        // one that must be found and closed.
        call("skipNextAppOpenAd")

        backgroundAndReturn()
        assertNull(shadowOf(activity).nextStartedActivity)

        backgroundAndReturn()
        close(startedAd()!!)
    }

    @Test
    fun pausedAppOpenAdsShowNothingUntilResumed() {
        call("startAds")
        idle(2)
        // Paused app-open ads stay paused across a return until resumeAppOpenAds is called.
        call("pauseAppOpenAds")

        backgroundAndReturn()
        assertNull(shadowOf(activity).nextStartedActivity)

        call("resumeAppOpenAds")
        idle()
        backgroundAndReturn()
        close(startedAd()!!)
    }

    @Test
    fun stopAdsStopsInterstitialsAndAppOpenAds() {
        call("startAds")
        idle(2)
        // After stopAds, neither an interstitial request nor a return to the app starts any
        // activity.
        call("stopAds")

        call("showInterstitial", mapOf("context" to "entry"))
        backgroundAndReturn()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun forbidAndAllowAppShutdownPauseAndResumeTheTrafficMonitor() {
        val monitor = app.traffic.BackgroundTrafficMonitor.getInstance()
        // enabled is private, so it is read by reflection: forbidAppShutdown sets it false and
        // allowAppShutdown sets it true again.
        val enabled = app.traffic.BackgroundTrafficMonitor::class.java.getDeclaredField("enabled").apply { isAccessible = true }

        call("forbidAppShutdown")
        assertEquals(false, enabled.get(monitor))
        call("allowAppShutdown")
        assertEquals(true, enabled.get(monitor))
    }

    /**
     * Kept so returnResult can deliver the popup's result against the intent the host started.
     */
    private lateinit var popupIntent: Intent

    private fun openRewardedPopup(): ActivityController<RemoveAdsPopUpActivity> {
        call("showRewardedAds", mapOf("placement" to 1))
        // The popup is started for result with request code 3784, the code
        // AdsHostActivity.onActivityResult checks.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(3784, started.requestCode)
        popupIntent = shadowOf(activity).nextStartedActivity
        // The popup is built from the started intent so it gets the config that showRewardedAds
        // put on it.
        return Robolectric.buildActivity(RemoveAdsPopUpActivity::class.java, started.intent).setup()
    }

    private fun watch(popup: ActivityController<RemoveAdsPopUpActivity>) {
        // The watch button; a RedistButton takes clicks on the button inside it.
        val watch = popup.get().findViewById<android.view.ViewGroup>(com.torvavel.journal.diary.lock.mood.tracker.free.R.id.secondaryButton)
        (0 until watch.childCount).map { watch.getChildAt(it) }
            .first { it is com.google.android.material.button.MaterialButton }.performClick()
        idle()
    }

    /** The popup's result goes back to the app, which tells Dart when the reward was earned. */
    private fun returnResult(popup: ActivityController<RemoveAdsPopUpActivity>) {
        // The popup must be finishing before its result is read. That result is then handed to the
        // host as an activity result, which runs onActivityResult.
        assertTrue(popup.get().isFinishing)
        val result = shadowOf(popup.get())
        shadowOf(activity).receiveResult(popupIntent, result.resultCode, result.resultIntent)
    }

    /**
     * Method names of the calls the engine's messenger has sent towards Dart, in order.
     */
    private fun dartCalls() = activity.flutterEngine.binaryMessenger.dartCalls.map { it.method }

    @Test
    fun watchingTheRewardedAdEarnsTheReward() {
        val popup = openRewardedPopup()
        watch(popup)
        // The ad is started by the popup, not the host, so its intent is taken from the popup's
        // shadow.
        val ad = Robolectric.buildActivity(AdActivity::class.java, shadowOf(popup.get()).nextStartedActivity).setup()
        close(ad)

        // Closing the watched ad leaves USER_EARNED_REWARD true in the popup's result, which
        // returnResult turns into onUserEarnedReward.
        assertTrue(popup.get().intent != null && shadowOf(popup.get()).resultIntent.getBooleanExtra("USER_EARNED_REWARD", false))
        returnResult(popup)
        assertTrue("onUserEarnedReward" in dartCalls())
    }

    @Test
    fun afterThreeFailedLoadsTheRewardIsGrantedWithoutAnAd() {
        System.setProperty("gma.nofill", "true")
        val popup = openRewardedPopup()
        // Three failed loads leave the popup open. The fourth watch finishes it without starting
        // an ad, and the reward still reaches Dart.
        repeat(3) {
            watch(popup)
            assertFalse(popup.get().isFinishing)
        }
        watch(popup)

        assertNull(shadowOf(popup.get()).nextStartedActivity)
        returnResult(popup)
        assertTrue("onUserEarnedReward" in dartCalls())
    }

    @Test
    fun withoutNetworkThePopupShowsTheNoInternetDialog() {
        val popup = openRewardedPopup()
        // The network is removed after the popup opens, so only the watch click sees the device
        // offline.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        watch(popup)

        val dialog = androidx.appcompat.app.AlertDialog::class.java.cast(org.robolectric.shadows.ShadowDialog.getLatestDialog())
        // Retrying while still offline ends with the popup finishing and no onUserEarnedReward
        // sent to Dart.
        dialog.findViewById<android.view.View>(com.torvavel.journal.diary.lock.mood.tracker.free.R.id.retryButton)!!.performClick()
        idle()
        returnResult(popup)
        assertFalse("onUserEarnedReward" in dartCalls())
    }
}
