/*
 * Logs each AdMob ad callback as a usage event tagged with the ad unit id, then calls through to
 * AdListener. Click, close, impression and open events also carry placement, while load, failure
 * and request events do not. Subclasses override placement and call super to keep the logging.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import adevents.AdEvents
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import analytics.UsageLogger

open class LoggingNativeAdsListener(
    private val logger: UsageLogger,
    private val adUnitId: String,
) : AdListener() {

    /**
     * Defaults to empty; an override supplies the value read at event time.
     */
    protected open val placement: String = ""

    override fun onAdClicked() {
        logger.logEvent(AdEvents.clicked(adUnitId, placement))
        super.onAdClicked()
    }

    override fun onAdClosed() {
        logger.logEvent(AdEvents.closed(adUnitId, placement))
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        logger.logEvent(AdEvents.failed(adUnitId))
        super.onAdFailedToLoad(adError)
    }

    override fun onAdImpression() {
        logger.logEvent(AdEvents.impression(adUnitId, placement))
        super.onAdImpression()
    }

    override fun onAdLoaded() {
        logger.logEvent(AdEvents.loaded(adUnitId))
        super.onAdLoaded()
    }

    override fun onAdOpened() {
        logger.logEvent(AdEvents.opened(adUnitId, placement))
        super.onAdOpened()
    }

    /**
     * Not an SDK callback; the owner calls it before starting a load.
     */
    fun onAdRequested() {
        logger.logEvent(AdEvents.requested(adUnitId))
    }
}
