/*
 * Connects AdMob custom-event mediation to the app's own ad stack. For a banner or interstitial
 * request, it reads a JSON parameter string and a label from the server bundle. It then looks up a
 * mediated-ad helper by the request's keywords, the subclass's mediatedAdType and the label, and
 * passes everything to the subclass's requestBanner or requestInterstitial. If a bundle value is
 * missing, no helper is found, or the helper is paused, the request fails through the notifyError
 * extensions. Initialization reports success immediately, and both version reports are 1.0.0.
 */
package com.zenrolio.foundation.advertising.admob.mediation

import bannerad.BannerAdConfiguration
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialConfig as InterstitialAdConfiguration
import android.content.Context
import android.os.Bundle
import android.view.View
import com.zenrolio.foundation.advertising.admob.AdMobAdMediator
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.MediationBannerAdapter
import com.google.android.gms.ads.mediation.MediationBannerListener
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.VersionInfo
import org.json.JSONObject

abstract class BaseAdMobAdapter : Adapter(), MediationBannerAdapter,
    MediationInterstitialAdapter {
    /**
     * Domain string put into every AdError this adapter reports, so failures can be told apart by
     * subclass.
     */
    protected abstract val errorDomain: String
    /**
     * Configuration type used as the lookup key for the helper, together with the keywords and
     * label.
     */
    abstract val mediatedAdType: Class<out AdUnitConfiguration>

    /**
     * Called only after the bundle values are present and the helper exists and is not paused;
     * parameters is the parsed PARAMETER string.
     */
    abstract fun requestBanner(
        context: Context,
        mediationBannerListener: MediationBannerListener,
        parameters: JSONObject,
        adSize: AdSize,
        mediationAdRequest: MediationAdRequest,
        mediatedAdHelper: IMediatedAdHelper<BannerAdConfiguration>,
    )

    /**
     * Interstitial counterpart of requestBanner, reached under the same checks.
     */
    abstract fun requestInterstitial(
        context: Context,
        mediationInterstitialListener: MediationInterstitialListener,
        parameters: JSONObject,
        mediationAdRequest: MediationAdRequest,
        mediatedAdHelper: IMediatedAdHelper<InterstitialAdConfiguration>,
    )

    /**
     * Returns null when the mediator has no helper for this keywords, type and label combination;
     * both request paths turn null into a failure.
     */
    private fun createMediatedAdHelper(
        adRequest: MediationAdRequest,
        label: String,
    ): IMediatedAdHelper<*>? {
        val mediatedAdType = mediatedAdType
        return AdMobAdMediator.getMediatedAdHelper(adRequest.keywords, mediatedAdType, label)
    }

    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        mediationConfigurations: List<MediationConfiguration?>,
    ) {
        // Reports success without reading the configurations, so the adapter needs no setup before
        // requests arrive.
        initializationCompleteCallback.onInitializationSucceeded()
    }

    override fun getSDKVersionInfo(): VersionInfo {
        return VersionInfo(1, 0, 0)
    }

    override fun getVersionInfo(): VersionInfo {
        return VersionInfo(1, 0, 0)
    }

    override fun requestBannerAd(
        context: Context,
        mediationBannerListener: MediationBannerListener,
        bundle: Bundle,
        adSize: AdSize,
        mediationAdRequest: MediationAdRequest,
        mediationExtras: Bundle?,
    ) {
        // Both PARAMETER and LABEL are required; if either is missing, the request fails with
        // "Invalid configuration" and no helper lookup happens.
        val jsonString = bundle.getString(PARAMETER)
        val label = bundle.getString(LABEL)
        if (jsonString != null && label != null) {
            val helper = createMediatedAdHelper(mediationAdRequest, label)
            if (helper == null) {
                mediationBannerListener.notifyError(this, "No mediation helper found")
                return
            }
            // A paused stack ends the request before the subclass sees it, so requestBanner never
            // runs while paused.
            if (helper.isPaused) {
                mediationBannerListener.notifyError(this, "Skip ad request due to ad stack is paused")
                return
            }
            // JSONObject throws JSONException on a malformed string, and that exception leaves
            // this method instead of reaching the listener.
            requestBanner(
                context, mediationBannerListener, JSONObject(jsonString),
                adSize, mediationAdRequest, helper as IMediatedAdHelper<BannerAdConfiguration>
            )
        } else {
            mediationBannerListener.notifyError(this, "Invalid configuration")
        }
    }

    override fun requestInterstitialAd(
        context: Context,
        mediationInterstitialListener: MediationInterstitialListener,
        bundle: Bundle,
        mediationAdRequest: MediationAdRequest,
        mediationExtras: Bundle?,
    ) {
        // Same checks and order as requestBannerAd: required keys, helper lookup, pause check,
        // then parse and delegate.
        val jsonString = bundle.getString(PARAMETER)
        val label = bundle.getString(LABEL)
        if (jsonString != null && label != null) {
            val helper = createMediatedAdHelper(mediationAdRequest, label)
            if (helper == null) {
                mediationInterstitialListener.notifyError(this, "No mediation helper found")
                return
            }
            if (helper.isPaused) {
                mediationInterstitialListener.notifyError(this, "Skip ad request due to ad stack is paused")
                return
            }
            requestInterstitial(
                context, mediationInterstitialListener, JSONObject(jsonString),
                mediationAdRequest, helper as IMediatedAdHelper<InterstitialAdConfiguration>
            )
        } else {
            mediationInterstitialListener.notifyError(this, "Invalid configuration")
        }
    }

    override fun getBannerView(): View {
        TODO("Not yet implemented")
    }

    /**
     * Picks the largest standard size that fits: 728x90 or more gives LEADERBOARD; 400x60 gives
     * BANNER (320x50); 300x250 is narrower than BANNER and is returned unchanged.
     */
    @Suppress("KotlinConstantConditions")
    fun selectBannerSize(adSize: AdSize): AdSize {
        return if (adSize.width < AdSize.LEADERBOARD.width || adSize.height < AdSize.LEADERBOARD.height) {
            if (adSize.width < AdSize.BANNER.width || adSize.height < AdSize.BANNER.height) {
                adSize
            } else {
                AdSize.BANNER
            }
        } else {
            AdSize.LEADERBOARD
        }
    }

    override fun onResume() {
        // Nothing
    }

    override fun onPause() {
        // Nothing
    }

    override fun onDestroy() {
        // Nothing
    }

    override fun showInterstitial() {
        // Nothing
    }

    /**
     * Wraps the message in an AdError with code 100 and errorDomain, and passes the given adapter
     * to the listener.
     */
    fun MediationBannerListener.notifyError(adapter: MediationBannerAdapter, message: String) {
        this.onAdFailedToLoad(
            adapter,
            AdError(100, message, errorDomain)
        )
    }

    /**
     * Interstitial variant, built the same way as the banner one.
     */
    fun MediationInterstitialListener.notifyError(adapter: MediationInterstitialAdapter, message: String) {
        this.onAdFailedToLoad(
            adapter,
            AdError(100, message, errorDomain)
        )
    }

    /**
     * Bundle keys that the mediation server configuration must supply for both ad formats.
     */
    companion object {
        const val PARAMETER = "parameter"
        const val LABEL = "label"
    }
}
