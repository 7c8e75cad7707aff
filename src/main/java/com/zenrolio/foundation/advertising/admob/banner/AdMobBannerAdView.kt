/*
 * Wraps an AdMob AdView as a BannerAd that loads on start, reloads on a timer, and reports clicks,
 * loads, failures and paid revenue to a listener and the revenue observer. The init block sizes
 * the view, hooks the revenue and load listeners, and registers a network callback. start()
 * triggers the first load through internalStart, and each load result schedules the next one
 * through scheduleAdRefresh on the main-thread refreshHandler. The flags isStarted, isPaused and
 * loadRequestStarted gate loads, while lastLoadedAdTimeMark and adDisplayDuration let resume and
 * reconnection time the next refresh.
 */
package com.zenrolio.foundation.advertising.admob.banner

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.util.TypedValueCompat
import com.zenrolio.foundation.advertising.admob.AdsRevenueData
import com.zenrolio.foundation.advertising.admob.RevenueAdsObserver
import com.zenrolio.foundation.advertising.admob.banner.AdMobBannerAdConfiguration.CollapsiblePlacement
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import bannerad.BannerAd
import bannerad.BannerAdListener
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlin.time.TimeSource.Monotonic.ValueTimeMark
import environment.AppEnvironment

class AdMobBannerAdView(
    private val context: Context,
    adUnitId: String,
    private val autoRefresh: Boolean,
    width: Int,
    private val collapsiblePlacement: CollapsiblePlacement,
    private val adRefreshInterval: Duration,
) : BannerAd {

    private val adView: AdView
    /**
     * Connectivity callbacks arrive off the main thread, so the reaction is posted to the main
     * looper, where the refresh handler and ad listener also run.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val handler = Handler(Looper.getMainLooper())
            handler.post { onConnectionBecomeAvailable() }
        }
    }
    private val refreshHandler = Handler(Looper.getMainLooper())
    private var listener: BannerAdListener? = null
    /**
     * Set by start(); reconnect reloads are ignored until then.
     */
    private var isStarted = false
    private var isPaused = false
    /**
     * How long the current ad had been shown at the last pause; zero if no ad had loaded.
     */
    private var adDisplayDuration = Duration.ZERO
    private var lastLoadedAdTimeMark: ValueTimeMark? = null
    /**
     * True while an AdView load is in flight, so internalStart skips overlapping loads; both load
     * callbacks clear it.
     */
    private var loadRequestStarted = false

    init {
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context, TypedValueCompat.pxToDp(width.toFloat(), Resources.getSystem().displayMetrics).roundToInt()
        )
        adView = AdView(context)
        // Each paid event is forwarded with its value in micros, its currency and the mediation
        // source name, which is null when no response info or loaded adapter is known.
        adView.setOnPaidEventListener { adValue ->
            val micros: Long = adValue.getValueMicros()
            val currency: String = adValue.getCurrencyCode()
            val adapterResponseInfo: AdapterResponseInfo? =
                adView.getResponseInfo()?.loadedAdapterResponseInfo
            val adSourceName: String? = adapterResponseInfo?.adSourceName
            val eventData = AdsRevenueData(
                micros, currency, "admob_sdk", adSourceName
            )
            RevenueAdsObserver.onRevenueEvent(eventData)
        }
        adView.adUnitId = adUnitId
        adView.setAdSize(adSize)
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                listener?.onAdClicked()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                listener?.onAdLoadFailed(error.message)
                loadRequestStarted = false
                // A failed load is retried after a full interval rather than at once, unless auto
                // refresh is off or the view is paused.
                if (this@AdMobBannerAdView.autoRefresh && !isPaused) {
                    scheduleAdRefresh(adRefreshInterval)
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                listener?.onAdLoaded()
                listener?.onAdDisplayed(getLoadedAdProviderName())
                // A monotonic mark, so wall-clock changes don't affect pause and reconnect timing.
                lastLoadedAdTimeMark = TimeSource.Monotonic.markNow()
                loadRequestStarted = false
                if (this@AdMobBannerAdView.autoRefresh && !isPaused) {
                    scheduleAdRefresh(adRefreshInterval)
                }
            }
        }
        registerNetworkCallback()
    }

    override fun getView(): View = adView

    override fun destroy() {
        unregisterNetworkCallback()
        adView.destroy()
        cancelScheduledAdRefresh()
    }

    override fun pause() {
        isPaused = true
        adView.pause()
        cancelScheduledAdRefresh()

        // Records display time up to the pause, e.g. an ad loaded 12 s ago gives 12 s for resume
        // to use.
        adDisplayDuration = lastLoadedAdTimeMark?.elapsedNow() ?: Duration.ZERO
    }

    override fun resume() {
        isPaused = false
        adView.resume()
        if (!autoRefresh) {
            return
        }
        // With a 30 s interval: paused after 12 s of display, the refresh comes 18 s after resume;
        // after 40 s, or with no ad loaded, it loads at once. Nothing is scheduled while a load is
        // in flight, since its callback reschedules.
        if (!loadRequestStarted) {
            if (adDisplayDuration != Duration.ZERO) {
                if (adDisplayDuration < adRefreshInterval) {
                    scheduleAdRefresh(adRefreshInterval - adDisplayDuration)
                } else {
                    scheduleAdRefresh(Duration.ZERO)
                }
            } else {
                scheduleAdRefresh(Duration.ZERO)
            }
        }
    }

    override fun setListener(listener: BannerAdListener?) {
        this.listener = listener
    }

    override fun start() {
        if (isStarted) {
            return
        }
        isStarted = true
        internalStart()
    }

    /**
     * Removes every callback and message on refreshHandler, which carries only refresh runnables.
     */
    private fun cancelScheduledAdRefresh() {
        refreshHandler.removeCallbacksAndMessages(null)
    }

    private fun createAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
        // The collapsible extra is added only for a non-NONE placement and only while the
        // process-wide flag is still set; clearing it here makes every later request, from this or
        // any other instance, a plain banner.
        if (isCollapsible()) {
            if (shouldRequestCollapsibleBanner()) {
                builder.addNetworkExtrasBundle(
                    AdMobAdapter::class.java, Bundle().apply {
                        putString("collapsible", collapsiblePlacement.value)
                    })
                shouldRequestCollapsibleBanner = false
            }
        }
        return builder.build()
    }

    /**
     * Returns the text after the last dot of the mediation adapter class name, e.g.
     * com.google.ads.mediation.admob.AdMobAdapter gives AdMobAdapter; a tail of all_ads is
     * reported as HuaweiAdapter, and a missing or dotless name falls back to AdMobAdapter.
     */
    private fun getLoadedAdProviderName(): String {
        val responseInfo: ResponseInfo? = adView.getResponseInfo()
        if (responseInfo == null || responseInfo.mediationAdapterClassName == null) {
            return "AdMobAdapter"
        }
        val className = responseInfo.mediationAdapterClassName ?: return "AdMobAdapter"

        var value = "AdMobAdapter"
        if (className.indexOf('.') != -1) {
            val index = className.lastIndexOf('.')
            val tail = className.substring(index + 1)
            value = if (tail == "all_ads") "HuaweiAdapter" else tail
        }
        return value
    }

    private fun internalStart() {
        // A skipped call is not queued: while paused the next load waits for resume, and during an
        // in-flight load the load callback reschedules.
        if (isPaused || loadRequestStarted) {
            return
        }
        loadRequestStarted = true
        adView.loadAd(createAdRequest())
    }

    private fun isCollapsible(): Boolean {
        return collapsiblePlacement != CollapsiblePlacement.NONE
    }

    /**
     * With a 30 s interval, reconnecting 45 s after the last load schedules an immediate load,
     * while at 10 s nothing happens and any pending timer stays; before any ad has loaded, each
     * reconnect schedules an immediate load attempt.
     */
    private fun onConnectionBecomeAvailable() {
        if (!isStarted) {
            return
        }
        val elapsed = lastLoadedAdTimeMark?.elapsedNow()

        if (elapsed == null || elapsed > adRefreshInterval) {
            scheduleAdRefresh(Duration.ZERO)
        }
    }

    /**
     * Throws IllegalStateException when ConnectivityManager can't be obtained; a
     * SecurityException, such as one raised without the network-state permission, is only logged,
     * and the view then gets no reconnect reloads.
     */
    private fun registerNetworkCallback() {
        val service = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            ?: throw IllegalStateException("The service ${ConnectivityManager::class.java.simpleName} could not be retrieved.")
        try {
            service.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        } catch (e: SecurityException) {
            AppEnvironment.instance.logger.logError("RD-1423", e)
        }
    }

    /**
     * Any pending refresh is cancelled first, so at most one is queued; a zero interval loads
     * synchronously instead of posting.
     */
    private fun scheduleAdRefresh(refreshInterval: Duration) {
        cancelScheduledAdRefresh()
        if (refreshInterval == Duration.ZERO) {
            internalStart()
        } else {
            refreshHandler.postDelayed(
                { internalStart() }, refreshInterval.inWholeMilliseconds
            )
        }
    }

    private fun shouldRequestCollapsibleBanner(): Boolean {
        return shouldRequestCollapsibleBanner
    }

    private fun unregisterNetworkCallback() {
        val service = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            ?: throw IllegalStateException("The service ${ConnectivityManager::class.java.simpleName} could not be retrieved.")
        try {
            service.unregisterNetworkCallback(networkCallback)
        } catch (e: SecurityException) {
            AppEnvironment.instance.logger.logError("RD-1423", e)
        }
    }

    companion object {
        // A collapsible banner is requested only once per process.
        private var shouldRequestCollapsibleBanner: Boolean = true
    }
}
