/*
 * Builds the AnalyticsEvent for each stage of a native ad, from request to close, through one
 * private helper. Requested, loaded and failed events carry only adUnitId. Impression, click, open
 * and close events also carry placement, after adUnitId.
 */
package adevents

import analytics.AnalyticsEvent
import analytics.LogParam

/**
 * The usage events of one native ad unit: each names the unit, and those of a shown ad its
 * placement.
 */
object AdEvents {
    fun requested(adUnitId: String) = event("NativeAdRequested", adUnitId)

    fun loaded(adUnitId: String) = event("NativeAdLoaded", adUnitId)

    fun failed(adUnitId: String) = event("NativeAdFailed", adUnitId)

    fun impression(adUnitId: String, placement: String) = event("NativeAdImpression", adUnitId, placement)

    fun clicked(adUnitId: String, placement: String) = event("NativeAdClicked", adUnitId, placement)

    fun opened(adUnitId: String, placement: String) = event("NativeAdOpened", adUnitId, placement)

    fun closed(adUnitId: String, placement: String) = event("NativeAdClosed", adUnitId, placement)

    /**
     * A null placement selects the one-parameter form, and null is the default, so the first three
     * builders never add a placement.
     */
    private fun event(name: String, adUnitId: String, placement: String? = null): AnalyticsEvent =
        if (placement == null) {
            AnalyticsEvent(name, LogParam.ofString("adUnitId", adUnitId))
        } else {
            AnalyticsEvent(name, LogParam.ofString("adUnitId", adUnitId), LogParam.ofString("placement", placement))
        }
}
