/*
 * Test host for the ads channel. An application installs a crash reporter, and a FlutterActivity
 * registers AdsPlugin on its engine and answers each delegate call through the consent manager,
 * the interstitial and app-open ad singletons, or the rewarded-ad popup. The activity is its own
 * LifecycleOwner: it moves a LifecycleRegistry in onCreate, onResume and onPause, and the consent
 * manager is built on that registry. consentFinished counts how often the consent flow has ended,
 * for the tests to read.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins

import analytics.DefaultSettings
import android.app.Application
import android.content.Intent
import android.os.Bundle
import adcallbacks.InterstitialShowCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.ads3.AppOpenAds
import app.ads3.InterstitialAds
import app.consent.ConsentManager
import com.zenrolio.foundation.advertising.admob.AdMobProviderInitializer
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.advertising.provider.AdProviderRegistry
import com.zenrolio.foundation.android.rewardedad.RemoveAdsPopUpActivity
import com.zenrolio.foundation.android.rewardedad.RemoveAdsPopUpConfig
import environment.AppEnvironment
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/** The application of these tests, with a crash reporter that takes Log2's events. */
class AdsTestApplication : com.zenrolio.foundation.android.TestApplicationBase() {

    override fun onCreate() {
        super.onCreate()
        // The reporter is an anonymous DefaultSettings subclass that adds nothing, set after the
        // base application has started.
        AppEnvironment.setCrashReporter(object : DefaultSettings() {})
    }
}

/**
 * Hosts the engine with AdsPlugin registered and hands each delegate call on to the ads and
 * consent code, as the app's main activity does.
 */
class AdsHostActivity : FlutterActivity(), AdsPlugin.AdsPluginDelegate, LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry
    /**
     * Built lazily on first use with this activity's own registry, so its lifecycle follows the
     * states set in the overrides below.
     */
    val consentManager by lazy { ConsentManager(this, registry) }
    /**
     * Goes up by one each time gatherConsent calls back; a single consent request is expected to
     * leave it at 1.
     */
    var consentFinished = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.currentState = Lifecycle.State.CREATED
    }

    override fun onResume() {
        super.onResume()
        registry.currentState = Lifecycle.State.RESUMED
    }

    override fun onPause() {
        // The state is lowered before super.onPause, while onCreate and onResume raise it after
        // super, so a pause moves RESUMED back to STARTED.
        registry.currentState = Lifecycle.State.STARTED
        super.onPause()
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // The check keeps a second configure of the same engine from adding the plugin twice.
        if (!flutterEngine.plugins.has(AdsPlugin::class.java)) {
            flutterEngine.plugins.add(AdsPlugin)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reward is passed on only for request code 3784, the code the popup is started with,
        // and only when the result carries a true USER_EARNED_REWARD extra. A null intent or a
        // false extra passes nothing on.
        if (requestCode == 3784 && data?.getBooleanExtra("USER_EARNED_REWARD", false) == true) {
            AdsPlugin.notifyUserEarnedReward()
        }
    }

    override fun showPrivacyDialog() = consentManager.showPrivacyOptions()

    override fun shouldShowPrivacyMenuItem() = consentManager.isPrivacyOptionsRequired

    override fun requestConsent() = consentManager.gatherConsent { consentFinished++ }

    override fun startAds() {
        // Order is ad provider registration, then interstitial initialization, then starting
        // interstitials with the primary config, then app-open ads.
        AdProviderRegistry.initialize(this, AdMobProviderInitializer::class.java)
        interstitials.initialize()
        interstitials.interstitialAds.start(this, InterstitialAds.getPrimaryConfig())
        AppOpenAds.INSTANCE.startAds()
    }

    override fun stopAds() {
        interstitials.interstitialAds.stop()
        AppOpenAds.INSTANCE.stopAds()
    }

    override fun showInterstitial(context: String?) {
        val config = InterstitialAds.getPrimaryConfig()
        // A null context becomes an empty string for the show callback.
        interstitials.interstitialAds.showAd(config, InterstitialShowCallback(context ?: "", config))
    }

    /**
     * Pausing and resuming app-open ads use the same stop and start calls as stopAds and startAds,
     * without touching interstitials.
     */
    override fun pauseAppOpenAds() = AppOpenAds.INSTANCE.stopAds()

    override fun resumeAppOpenAds() = AppOpenAds.INSTANCE.startAds()

    override fun showRewardedAds(placement: Int) {
        // placement is not used: every call opens the popup for REWARDED_UNIT.
        RemoveAdsPopUpActivity.startActivity(this, RemoveAdsPopUpConfig.Builder(REWARDED_UNIT).build())
    }

    /**
     * Shorthand for the InterstitialAds companion, whose interstitialAds is started, shown and
     * stopped above.
     */
    private val interstitials: InterstitialAds.Companion get() = InterstitialAds.Companion

    companion object {
        const val REWARDED_UNIT = "ca-app-pub-0000000000000000/0000000006"
    }
}
