package com.zenrolio.foundation.advertising.admob.nativead

import adevents.AdEvents
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import analytics.UsageLogger

/**
 * Logs each AdListener callback as a usage event, then runs the default handling.
 */
open class LoggingNativeAdsListener(
    private val logger: UsageLogger,
    private val adUnitId: String,
) : AdListener() {

    /**
     * Empty unless a subclass overrides it. Loaded, failed and requested events never carry a
     * placement.
     */
    protected open val placement: String = ""

    override fun onAdClicked() {
        logger.log(AdEvents.clicked(adUnitId, placement))
        super.onAdClicked()
    }

    override fun onAdClosed() {
        logger.log(AdEvents.closed(adUnitId, placement))
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        logger.log(AdEvents.failed(adUnitId))
        super.onAdFailedToLoad(adError)
    }

    override fun onAdImpression() {
        logger.log(AdEvents.impression(adUnitId, placement))
        super.onAdImpression()
    }

    override fun onAdLoaded() {
        logger.log(AdEvents.loaded(adUnitId))
        super.onAdLoaded()
    }

    override fun onAdOpened() {
        logger.log(AdEvents.opened(adUnitId, placement))
        super.onAdOpened()
    }

    /**
     * Not an AdListener callback, so the caller must invoke it itself before loading.
     */
    fun onAdRequested() {
        logger.log(AdEvents.requested(adUnitId))
    }
}
