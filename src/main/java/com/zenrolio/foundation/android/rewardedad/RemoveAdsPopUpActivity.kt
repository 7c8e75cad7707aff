/*
 * Shows a themed pop-up that offers a reward for watching a rewarded ad, and tells the launching
 * activity whether the reward was earned. A caller starts it through the companion startActivity,
 * with a RemoveAdsPopUpConfig parceled into the intent. onCreate reads that config to pick the
 * theme, texts, image and feature list. Tapping the watch button checks connectivity, then loads
 * an AdMob rewarded ad whose listener shows it, grants the reward, falls back to an interstitial
 * on error, or counts the failed attempt. Every exit runs through finish, which returns RESULT_OK
 * with a boolean reward flag and fades out.
 */
package com.zenrolio.foundation.android.rewardedad

import adcallbacks.InterstitialShowCallback
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import viewbinding.viewBinding
import com.zenrolio.foundation.advertising.admob.AdMobRewardedAdUnit
import com.zenrolio.foundation.advertising.provider.content.AdError
import com.zenrolio.foundation.advertising.provider.content.AdUnitListener
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit
import com.zenrolio.foundation.android.UnwantedStartActivityDetector
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAds
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialConfig
import com.zenrolio.foundation.android.components.RedistButton
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.rewarded.databinding.ActivityRemoveAdsPopupBinding
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import connectivity.ConnectivityChecker
import logging.EventLogger
import analytics.AnalyticsEvent as Event
import analytics.LogParam as EventParam
import analytics.AnalyticsEvent as SimpleEvent
import feedback.ClickFeedback
import dialogs.showNoInternetDialog
import rewardedads.FeaturesAdapter
import rewardedads.RewardHandler
import themes.ThemeAttrs
import ui.viewbinding.ActivityViewBinder

internal class RemoveAdsPopUpActivity : BaseActivity(R.layout.activity_remove_ads_popup) {
    private val binding by viewBinding(
        (ActivityViewBinder(ActivityRemoveAdsPopupBinding::class.java) { activity: Activity ->
            // A root view id of -1 selects the first child of the content view
            val rootViewId = -1
            if (rootViewId == -1) {
                (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0)
            } else {
                ActivityCompat.requireViewById<View>(activity, rootViewId)
            }
        })::bind
    )

    /**
     * Decoded lazily from the launch intent, so the first access, in applyNightMode during
     * onCreate, throws IllegalStateException if the activity was started without the KEY_CONFIG
     * extra.
     */
    private val config by lazy {
        IntentCompat.getParcelableExtra(intent, KEY_CONFIG, RemoveAdsPopUpConfig::class.java)
            ?: error("Intent does not contain a parcelable value with the key: $KEY_CONFIG.")
    }

    /**
     * Sent back to the caller by finish; set when the rewarded ad grants a reward, when the
     * interstitial fallback is shown, or after three failed attempts.
     */
    private var rewardEarned = false
    private val rewardTracker = ClickFeedback()
    /**
     * finish logs the close event only while this is still false, that is, before any ad load has
     * started.
     */
    private var adLoadStarted = false
    /**
     * Counts rewarded-ad errors that happened while online; loadRewardedAd checks it before each
     * new load.
     */
    private var attemptCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is locked on every API level except Build.VERSION_CODES.O.
        @SuppressLint("SourceLockedOrientationActivity")
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        // Night mode and theme are applied before super.onCreate so they are already in effect
        // when the layout is inflated.
        applyNightMode()
        setTheme(config.style)
        super.onCreate(savedInstanceState)

        rewardTracker.configure(config.isVibrationEnabled, config.isSoundEnabled)

        // Setting background
        binding.content.background = MaterialShapeDrawable(
            ShapeAppearanceModel()
                .withCornerSize(AbsoluteCornerSize(ThemeAttrs.resolveDimension(this, R.attr.removeAdsPopupCornerSize)))
        ).apply {
            fillColor = ThemeAttrs.resolveColorStateList(this@RemoveAdsPopUpActivity, R.attr.removeAdsPopupBackgroundColor)
        }

        // Setting click listeners
        binding.root.setOnClickListener { onCancelClicked(it) }

        // Setting list of reward features
        if (config.features != 0) {
            binding.list.adapter = FeaturesAdapter(resources.getStringArray(config.features).toList())
        } else {
            binding.frame.visibility = View.GONE
        }

        // The description goes into titleView, and titleView is hidden when the description is 0;
        // the config title goes into messageView below.
        if (config.description != 0) {
            binding.titleView.setText(config.description)
        } else {
            binding.titleView.visibility = View.GONE
        }

        binding.image.setImageResource(config.image)
        binding.messageView.setText(config.title)

        // The positive text labels secondaryButton, which starts the ad; the neutral text labels
        // primaryButton, which closes the pop-up.
        binding.secondaryButton.text = getString(config.positiveButtonText)
        binding.secondaryButton.setOnClickListener(::onWatchClicked)
        binding.primaryButton.text = getString(config.neutralButtonText)
        binding.primaryButton.setOnClickListener(::onCloseClicked)

        EventLogger.log(showEvent)
    }

    /**
     * Tapping the root view closes the pop-up; unlike the close button, it plays no click
     * feedback.
     */
    private fun onCancelClicked(view: View) {
        finish()
    }

    /**
     * Called after an ad error: the watch button leaves its progress state and shows the retry
     * text, so the user can try again.
     */
    private fun resetButtonLabel() {
        binding.secondaryButton.text = getString(R.string.remove_ads_popup_retry)
        binding.secondaryButton.setState(RedistButton.State.TEXT)
    }

    /**
     * Plays click feedback and shows progress before the load; resetButtonLabel returns the button
     * to text if the ad fails.
     */
    private fun onWatchClicked(view: View) {
        rewardTracker.perform()
        binding.secondaryButton.setState(RedistButton.State.PROGRESS)
        loadRewardedAd()
    }

    private fun onCloseClicked(view: View) {
        rewardTracker.perform()
        finish()
    }

    private fun applyNightMode() {
        delegate.localNightMode =
            if (config.isDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    }

    /**
     * Returns true only when both arguments are non-null and an interstitial is already loaded for
     * the placement; it never starts a load itself.
     */
    private fun tryShowInterstitial(
        interstitialAds: InterstitialAds?,
        interstitialPlacement: InterstitialConfig?
    ): Boolean {
        if (interstitialAds == null || interstitialPlacement == null) return false
        if (interstitialAds.isAdLoaded(interstitialPlacement)) {
            EventLogger.log(interstitialShowEvent)
            interstitialAds.showAd(interstitialPlacement, InterstitialShowCallback("RewardedAds", interstitialPlacement))
            return true
        }
        return false
    }

    private fun loadRewardedAd() {
        // Offline taps show the no-internet dialog and neither load an ad nor count an attempt.
        if (!ConnectivityChecker.isConnected(this)) {
            showNoInternetDialog()
            return
        }

        // After three failed attempts the reward is granted without an ad
        if (attemptCount == 3) {
            // For example, three taps that each end in onError while online raise attemptCount to
            // 3, so the fourth tap logs this event and finishes with rewardEarned true.
            EventLogger.log(earnedAfter3AttemptsEvent)
            RewardHandler.onRewardEarned()
            rewardEarned = true
            finish()
            return
        }

        EventLogger.log(loadEvent)

        // A new ad unit and listener are created on every tap, so each retry loads afresh.
        val rewardedAdUnit = AdMobRewardedAdUnit(this, config.adMobAdUnitId)

        rewardedAdUnit.setAdUnitListener(object : AdUnitListener<ContentAdUnit> {
            // Closing the shown ad ends the pop-up; rewardEarned already holds whatever
            // onUserEarnedReward set.
            override fun onDismiss(adUnit: ContentAdUnit) {
                finish()
            }

            override fun onDisplay(adUnit: ContentAdUnit) {
                EventLogger.log(createRewardedAdEvent(rewardedAdUnit.mediatedAdName))
            }

            override fun onError(adUnit: ContentAdUnit, error: AdError) {
                // Falls back to an interstitial ad when the rewarded ad fails
                var wasAdDisplayed = false
                // The factory class is instantiated through its no-argument constructor on every
                // error; with no factory, or no loaded interstitial, only nothingToShowEvent is
                // logged.
                config.adsFactoryClass?.let { adsFactoryClass ->
                    val adsFactory = adsFactoryClass.newInstance()
                    wasAdDisplayed = tryShowInterstitial(
                        adsFactory.createInterstitialAds(),
                        adsFactory.createInterstitialPlacement()
                    )
                    if (wasAdDisplayed) {
                        RewardHandler.onRewardEarned()
                        rewardEarned = true
                        finish()
                        // This return leaves onError, so a shown interstitial neither counts an
                        // attempt nor resets the button.
                        return
                    } else {
                        EventLogger.log(nothingToShowEvent)
                    }
                } ?: run {
                    EventLogger.log(nothingToShowEvent)
                }

                // Errors that happen while offline are not counted toward the three-attempt limit.
                if (ConnectivityChecker.isConnected(this@RemoveAdsPopUpActivity)) attemptCount++
                resetButtonLabel()
            }

            override fun onLoad(adUnit: ContentAdUnit) {
                // If the user already left while the ad was loading, the loaded ad is not shown.
                if (isFinishing) return
                rewardedAdUnit.showAd()
            }

            // Only records the reward; the pop-up closes later through onDismiss.
            override fun onUserEarnedReward(adUnit: ContentAdUnit) {
                EventLogger.log(earnedEvent)
                RewardHandler.onRewardEarned()
                rewardEarned = true
            }
        })

        rewardedAdUnit.loadAd()
        // Set right after loadAd, so from now on finish no longer logs the close event.
        adLoadStarted = true
    }

    /**
     * Hides the pop-up content and shows the shared no-internet dialog, whose callback finishes
     * this activity.
     */
    private fun showNoInternetDialog() {
        EventLogger.log(noInternetEvent)
        (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup).getChildAt(0).visibility =
            View.GONE
        showNoInternetDialog(
            context = this,
            theme = config.noInternetDialogStyle,
            isDarkTheme = config.isDarkTheme,
            isVibrationEnabled = config.isVibrationEnabled,
            isSoundEnabled = config.isSoundEnabled
        ) { finish() }
    }

    /**
     * Every way out, including ad dismissal and the no-internet dialog, ends here, so the caller
     * always gets RESULT_OK and must read the reward flag to tell a reward from a cancel.
     */
    override fun finish() {
        if (!adLoadStarted) EventLogger.log(closeEvent)

        val result = Intent()
        result.putExtra(KEY_USER_EARNED_REWARD, rewardEarned)
        setResult(RESULT_OK, result)
        super.finish()
        // Applied after super.finish, so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {
        /**
         * KEY_CONFIG carries the config in the launch intent; KEY_USER_EARNED_REWARD names the
         * boolean in the result intent.
         */
        private const val KEY_CONFIG = "KEY_CONFIG"
        private const val KEY_USER_EARNED_REWARD = "USER_EARNED_REWARD"

        private val showEvent: Event = SimpleEvent("RewardFeatureActivityShow")
        private val closeEvent: Event = SimpleEvent("RewardFeatureActivityClose")
        private val loadEvent: Event = SimpleEvent("RewardFeatureActivityLoad")
        private val noInternetEvent: Event = SimpleEvent("RewardFeatureActivityNoInternet")
        private val interstitialShowEvent: Event = SimpleEvent("RewardFeatureInterstitialAdShow")
        private val earnedEvent: Event = SimpleEvent("RewardFeatureEarned")
        private val earnedAfter3AttemptsEvent: Event = SimpleEvent("RewardFeatureEarnedAfter3Attempts")
        private val nothingToShowEvent: Event = SimpleEvent("RewardFeatureNothingToShow")

        /**
         * Tags the rewarded-ad show event with the provider name the ad unit reports.
         */
        private fun createRewardedAdEvent(provider: String) = SimpleEvent(
            "RewardFeatureRewardedAdShow", EventParam.of("provider", provider)
        )

        /**
         * Launches the pop-up for a result with a fade-in, after passing the intent to
         * UnwantedStartActivityDetector.allowStart; the result reaches the caller under the
         * request code given below.
         */
        fun startActivity(context: Activity, config: RemoveAdsPopUpConfig) {
            val intent = Intent(null, null, context, RemoveAdsPopUpActivity::class.java)
            intent.putExtra(KEY_CONFIG, config)
            UnwantedStartActivityDetector.getInstance()
                .allowStart(intent)
            context.startActivityForResult(intent, 3784, null)
            context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
