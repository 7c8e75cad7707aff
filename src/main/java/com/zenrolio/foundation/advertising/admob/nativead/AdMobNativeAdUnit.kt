/*
 * Loads one AdMob native ad through AdLoader, keeps it in loadedNativeAd, forwards its paid events
 * as revenue, and binds it into a view on request. internalLoadAd starts the load. The loader
 * callback stores the ad and calls notifyLoaded, while NativeAdsListener logs SDK callbacks and
 * updates heartbeat and status. getAdViewWrapper then chooses a binder by view type and can turn
 * attach and detach into shown and closed events. destroyAd and onDismiss release the ad, after
 * which no view can be built. The companion's network-extras map is shared by every instance.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import com.zenrolio.foundation.advertising.admob.AdsRevenueData
import com.zenrolio.foundation.advertising.admob.RevenueAdsObserver
import com.zenrolio.foundation.advertising.admob.nativead.internal.CustomNativeAdViewBinder
import com.zenrolio.foundation.advertising.admob.nativead.internal.NativeAdViewBinder
import com.zenrolio.foundation.advertising.admob.nativead.internal.TemplateNativeAdViewBinder
import com.zenrolio.foundation.advertising.mediation.AdStatus
import com.zenrolio.foundation.advertising.provider.content.AdError
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import com.zenrolio.foundation.advertising.provider.content.INativeAdViewWrapper
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewType
import com.zenrolio.foundation.android.SessionTracker
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import environment.AppEnvironment
import logging.LoggerFactory
import reporting.ErrorReporter
import analytics.UsageLogger

/**
 * The companion logger is passed to NativeAdUnit as its log.
 */
@SuppressLint("VisibleForTests")
class AdMobNativeAdUnit(
    private val context: Context,
    adUnitId: String,
) : NativeAdUnit(log) {

    private var loadedNativeAd: NativeAd? = null
    /**
     * In test mode a fixed id replaces the one passed in. The loader, the listener and name all
     * use this field, so logs show the replacement.
     */
    private val adUnitId = if (AppEnvironment.getInstance().isTestMode) "ca-app-pub-3940256099942544/2247696110" else adUnitId
    /**
     * Stays empty until the first getAdViewWrapper call, so listener events before that report an
     * empty placement.
     */
    private var lastKnownPlacement = ""

    override fun internalLoadAd() {
        val options = NativeAdOptions.Builder()
            .setVideoOptions(
                VideoOptions.Builder()
                    .setStartMuted(true)
                    .build()
            )
            .build()
        // A new listener per load, carrying the effective ad unit id.
        val listener = NativeAdsListener(
            AppEnvironment.getInstance().usageLogger,
            adUnitId
        )
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd { createdNativeAd ->
                loadedNativeAd = createdNativeAd
                // Revenue is reported with the source name of the ad that earned it, even if the
                // field holds another ad or none when the event fires.
                loadedNativeAd?.setOnPaidEventListener { value ->
                    val revenueData = AdsRevenueData(
                        valueMicros = value.valueMicros,
                        currencyCode = value.currencyCode,
                        mediationNetwork = "admob_sdk",
                        monetizationNetwork = createdNativeAd.responseInfo?.loadedAdapterResponseInfo?.adSourceName,
                    )
                    RevenueAdsObserver.onRevenueEvent(revenueData)
                }
                // After the paid-event listener is set, so a listener that shows the ad at once
                // does not lose its revenue.
                notifyLoaded()
            }
            .withAdListener(listener)
            .withNativeAdOptions(options)
            .build()

        val request = AdRequest.Builder()
        // Extras come from the companion map, so every unit sends the same bundles, one per
        // adapter class.
        if (networkExtraBundles.isNotEmpty()) {
            for ((key, value) in networkExtraBundles) {
                request.addNetworkExtrasBundle(key, value)
            }
        }
        // The requested event is logged before loadAd; the requesting status is set after loadAd
        // returns.
        listener.onAdRequested()
        adLoader.loadAd(request.build())
        onStatusUpdate(name, AdStatus.requesting())
    }

    /**
     * Returns null and reports an error when no ad is held. Otherwise each call binds the same
     * loaded ad into a new view.
     */
    override fun getAdViewWrapper(adViewConfig: NativeAdViewConfig): INativeAdViewWrapper? {
        val loadedAd = loadedNativeAd
            ?: run {
                ErrorReporter.report(IllegalStateException("LoadedNativeAd is null"))
                return null
            }

        // Stored so later listener events, such as clicks and impressions, are tagged with the
        // placement of the latest view request.
        lastKnownPlacement = adViewConfig.placement

        val viewType = adViewConfig.viewType
        val viewBinder = getNativeAdViewBinder(viewType)

        val adView = viewBinder.bind(context, loadedAd, adViewConfig)

        // Attach reports shown and detach reports closed on every cycle, so a view that is
        // detached and re-attached reports again.
        if (adViewConfig.shouldSubscribeToAttachStateChanges()) {
            adView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    onAdShown()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    onAdClosed()
                }
            })
        }

        return NativeAdViewWrapper(adView)
    }

    /**
     * The when is exhaustive, so a new NativeAdViewType value will not compile without a branch;
     * both template types share one binder.
     */
    private fun getNativeAdViewBinder(viewType: NativeAdViewType): NativeAdViewBinder = when (viewType) {
        NativeAdViewType.TEMPLATE_SMALL, NativeAdViewType.TEMPLATE_MEDIUM -> {
            TemplateNativeAdViewBinder()
        }

        NativeAdViewType.CUSTOM_MEDIUM -> {
            CustomNativeAdViewBinder()
        }
    }

    /**
     * Includes the effective id and serves as the key passed to onStatusUpdate.
     */
    override val name: String
        get() = "AdMobNative, $adUnitId"

    /**
     * True from the loader callback until destroyAd clears the field.
     */
    override val isAdLoaded
        get() = loadedNativeAd != null

    override fun destroyAd() {
        loadedNativeAd?.destroy()
        // Clearing the field makes getAdViewWrapper return null until a new load succeeds.
        loadedNativeAd = null
    }

    /**
     * The base handling runs first; destroying the ad afterwards means a dismissed ad is never
     * shown again.
     */
    override fun onDismiss(info: AdInfo?) {
        super.onDismiss(info)
        destroyAd()
    }

    /**
     * Inner so it can read lastKnownPlacement and call the unit's status, heartbeat and failure
     * methods.
     */
    inner class NativeAdsListener(
        logger: UsageLogger,
        adUnitId: String,
    ) : LoggingNativeAdsListener(logger, adUnitId) {
        override val placement: String
            get() = lastKnownPlacement

        /**
         * Clicks and opens also count as session interactions, unlike the other callbacks.
         */
        override fun onAdClicked() {
            super.onAdClicked()
            updateHeartbeat()
            SessionTracker.getInstance().onAdInteraction()
        }

        override fun onAdClosed() {
            super.onAdClosed()
            updateHeartbeat()
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            // Any load error is reported upward as NO_FILL; only the status update carries the SDK
            // message.
            notifyFailed(AdError.NO_FILL)
            updateHeartbeat()
            onStatusUpdate(name, AdStatus.failed(adError.message))
        }

        override fun onAdImpression() {
            super.onAdImpression()
            updateHeartbeat()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            updateHeartbeat()
            // Status becomes received here, while notifyLoaded is called separately from the
            // loader's native-ad callback.
            onStatusUpdate(name, AdStatus.received())
        }

        override fun onAdOpened() {
            super.onAdOpened()
            updateHeartbeat()
            SessionTracker.getInstance().onAdInteraction()
        }
    }

    companion object {
        private val log = LoggerFactory.getLogger("AdMobNativeAdUnit")
        /**
         * Static state kept across instances; entries are never removed.
         */
        private val networkExtraBundles = HashMap<Class<out MediationExtrasReceiver>, Bundle>()

        /**
         * Affects only loads started afterwards; a second bundle for the same class replaces the
         * first.
         */
        fun addNetworkExtraBundle(
            clazz: Class<out MediationExtrasReceiver>,
            bundle: Bundle,
        ) {
            networkExtraBundles[clazz] = bundle
        }
    }
}
