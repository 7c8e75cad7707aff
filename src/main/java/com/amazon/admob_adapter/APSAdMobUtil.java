/*
 * Fetches Amazon ad bids for banner and interstitial slots described by a Bundle of server extras,
 * then renders the bid when the returned bundle passes validation against the server parameter.
 * loadBannerAd and loadInterstitialAd check the extras and build a DTBAdRequest. They register a
 * DTBCacheData under the request id and start an asynchronous load. The load callbacks store the
 * response in that cache entry and call renderAPSBannerAds or renderAPSInterstitialAds, which drop
 * the entry once the ad is fetched. Every failure path reports to the listener's onAdFailedToLoad
 * with error code 3, and each step records an outcome through the metrics collector.
 */
package com.amazon.admob_adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdUtil;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.DTBCacheData;
import com.amazon.device.ads.DTBLoadException;
import com.amazon.device.ads.DtbCommonUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import e5.h_2;

import java.util.Set;

import k5.b_2;

import m5.a_2;

import n5.m_2;

/**
 * The only state is the interstitial field, so one instance tracks at most one rendered
 * interstitial; the banner path keeps nothing on the instance.
 */
class APSAdMobUtil {

    private static final String LOGTAG = "APSAdMobUtil";

    /**
     * Assigned only in renderAPSInterstitialAds when validation passes, and replaced by each later
     * successful render.
     */
    private DTBAdInterstitial interstitial;

    /**
     * Marks the end of the adapter method being called.
     * It populates the adapter event with results and reports it on failure.
     *
     * @param eventResult Result of the method being called.
     */
    static void captureAdapterEndEvent(m_2 eventResult, a_2 metricsCollector, String correlationID) {
        // A null result records nothing. Otherwise the result is stamped with the current
        // wall-clock time and the correlation id is set on the collector. Only the Failure value
        // also calls b_2.a.b, with a null bid id.
        if (eventResult != null) {
            metricsCollector.g(eventResult, System.currentTimeMillis());
            metricsCollector.j(correlationID);
            if (eventResult == m_2.Failure) {
                b_2.a.b(null, metricsCollector);
            }
        }
    }


    /**
     * Returns null until renderAPSInterstitialAds has accepted a bundle at least once.
     */
    DTBAdInterstitial getInterstitial() {
        return interstitial;
    }

    /**
     * This method loads APS related banner ad(s).
     * Once ad response received, it renders the APS banner ad.
     *
     * @param context        Context for various mobile SDK api's
     * @param listener       banner ad event listener
     * @param size           ad size
     * @param serverExtras   ad metadata
     * @param serverParams   server parameter value for network adapter
     * @param fetchFailedSet Set of request ids already requested; a repeated one is marked as refresh
     * @param dtbAdBannerListener DTBAdBannerListener
     */
    void loadBannerAd(final Context context, final CustomEventBannerListener listener, final AdSize size,
                      final Bundle serverExtras,
                      final String serverParams, final Set<String> fetchFailedSet, final DTBAdBannerListener dtbAdBannerListener,
                      final a_2 metricsCollector, final String correlationID) {
        String slotGroup = serverExtras.getString("amazon_custom_event_slot_group");
        String uuid = serverExtras.getString("amazon_custom_event_slot_uuid");
        // Bundle.getInt returns 0 for a missing key, so absent width or height extras fail the
        // positive-size test of the non-smart branch and fall through to the final else.
        final int width = serverExtras.getInt("amazon_custom_event_width");
        final int height = serverExtras.getInt("amazon_custom_event_height");
        final String requestID = serverExtras.getString("amazon_custom_event_request_id");
        // The request id is checked first, so a missing or empty id fails before any request or
        // cache entry is created, even when a slot group or uuid is present.
        if (DtbCommonUtils.isNullOrEmpty(serverExtras.getString("amazon_custom_event_request_id"))) {
            String errorMessage = "Fail to load custom banner ad in loadBannerAd because no request id found";
            h_2.d(LOGTAG, errorMessage);
            captureAdapterEndEvent(m_2.Failure, metricsCollector, correlationID);
            listener.onAdFailedToLoad(new AdError(3,
                    errorMessage, "com.amazon.device.ads"));
        } else if (!DtbCommonUtils.isNullOrEmpty(slotGroup)) {
            //smart ad branch
            DTBAdRequest loader = APSAdMobAdapterUtil.createDtbAdRequest(serverExtras);
            // A non-empty slot group takes priority over uuid and size: the request is built from
            // the extras and tagged with the group and correlation id instead of a fixed size.
            loader.setCorrelationId(correlationID);
            loader.setSlotGroup(slotGroup);

            // fetchFailedSet works as a seen-list shared across calls. The first load with an id
            // adds it, and any later load with the same id sets the refresh flag instead. For
            // example, loading id r1 twice adds it on the first call and marks the second as a
            // refresh.
            if (fetchFailedSet.contains(requestID)) {
                loader.setRefreshFlag(true);
            } else {
                fetchFailedSet.add(requestID);
            }

            // The cache entry is registered before loading starts, so the asynchronous callbacks
            // update this same entry: onFailure marks it failed, onSuccess adds the response.
            final DTBCacheData dtbCacheData = new DTBCacheData(requestID, loader);
            AdRegistration.addAdMobCache(requestID, dtbCacheData);
            try {
                // loadSmartBanner can throw DTBLoadException, handled by the catch below; the
                // non-smart loadAd call is not wrapped this way.
                loader.loadSmartBanner(new DTBAdCallback() {
                    @Override
                    public void onFailure(@NonNull com.amazon.device.ads.AdError adError) {
                        String message = "Failed to load the smart ad; " + adError.getMessage();
                        h_2.d(LOGTAG, message);
                        // Marks the cached bid as failed; the failure path does not go through
                        // captureAdapterEndEvent but calls b_2.a.b directly with no bid id.
                        dtbCacheData.setBidRequestFailed(true);

                        // Mark the adapter end event
                       b_2.a.b(null, metricsCollector);
                        listener.onAdFailedToLoad(new AdError(3, "Fail to load custom banner ad in loadBannerAd",
                                "com.amazon.device.ads"));
                    }

                    @Override
                    public void onSuccess(@NonNull DTBAdResponse response) {
                        String message = " Load the smart ad successfully";
                        Log.i(LOGTAG, message);
                        // The response is stored in the cache before rendering, and its bid id is
                        // passed both to the collector and to b_2.a.b.
                        dtbCacheData.addResponse(response);
                        metricsCollector.i(response.getBidId());
                        // Mark the adapter end event
                        b_2.a.b(response.getBidId(), metricsCollector);
                        // The smart branch asks for the rendering bundle with true, while the
                        // non-smart branch passes false.
                        Bundle bundle = response.getRenderingBundle(true);
                        renderAPSBannerAds(context, listener, size, serverParams, bundle, requestID, dtbAdBannerListener, metricsCollector, correlationID);
                    }
                });
                // Success is recorded as soon as the load has been started, before either callback
                // runs; the callbacks and the render step record their own outcomes later.
                captureAdapterEndEvent(m_2.Success, metricsCollector, correlationID);
            } catch (DTBLoadException e) {
                String message = "Fail to execute loadBannerAd method for rendering smart banner ad in APSAdMobCustomBannerEvent class " + e;
                h_2.d(LOGTAG, message);
                // Only the synchronous exception from loadSmartBanner reaches here, so the
                // callbacks have not run for this request.
                captureAdapterEndEvent(m_2.Failure, metricsCollector, correlationID);
                listener.onAdFailedToLoad(new AdError(3, "Fail to load custom banner ad in requestBannerAd in APSAdMobCustomBannerEvent class",
                        "com.amazon.device.ads"));
            }
        } else if (!DtbCommonUtils.isNullOrEmpty(uuid) && width > 0 && height > 0) {
            //non smart ad branch
            final DTBAdRequest adLoader = APSAdMobAdapterUtil.createDtbAdRequest(serverExtras);
            // The non-smart branch needs a uuid and both dimensions above zero; for example, width
            // 320 and height 50 with a uuid give one DTBAdSize of 320 by 50.
            adLoader.setCorrelationId(correlationID);
            adLoader.setSizes(new DTBAdSize(width, height, uuid));

            // Same seen-list rule as the smart branch: a repeated request id sets the refresh
            // flag, while a new one is recorded.
            if (fetchFailedSet.contains(requestID)) {
                adLoader.setRefreshFlag(true);
            } else {
                fetchFailedSet.add(requestID);
            }

            final DTBCacheData dtbCacheData = new DTBCacheData(requestID, adLoader);
            AdRegistration.addAdMobCache(requestID, dtbCacheData);
            // Unlike the smart branch, this load call is not inside a try block.
            adLoader.loadAd(new DTBAdCallback() {

                @Override
                public void onFailure(@NonNull com.amazon.device.ads.AdError adError) {
                    String message = "Failed to load the ad; " + adError.getMessage();
                    h_2.d(LOGTAG, message);
                    dtbCacheData.setBidRequestFailed(true);

                    // Mark the adapter end event
                    b_2.a.b(null, metricsCollector);
                    listener.onAdFailedToLoad(new AdError(3, "Fail to load custom banner ad in requestBannerAd in APSAdMobCustomBannerEvent class",
                            "com.amazon.device.ads"));
                }

                @Override
                public void onSuccess(@NonNull DTBAdResponse response) {
                    String message = " Load the smart ad successfully in APSAdMobCustomBannerEvent class";
                    h_2.e(LOGTAG, message);
                    dtbCacheData.addResponse(response);
                    // false selects the non-smart form of the rendering bundle.
                    Bundle bundle = response.getRenderingBundle(false);
                    metricsCollector.i(response.getBidId());
                    // Mark the adapter end event
                    b_2.a.b(response.getBidId(), metricsCollector);
                    renderAPSBannerAds(context, listener, size, serverParams, bundle, requestID, dtbAdBannerListener, metricsCollector, correlationID);
                }

            });

            // Recorded right after the load is started, as in the smart branch.
            captureAdapterEndEvent(m_2.Success, metricsCollector, correlationID);
        } else {
            // Reached when a request id exists but there is no slot group and either the uuid is
            // empty or a dimension is zero or negative, such as a missing width read as 0.
            String message = "Fail to execute loadBannerAd method because not have sufficient info";
            h_2.d(LOGTAG, message);
            captureAdapterEndEvent(m_2.Failure, metricsCollector, correlationID);
            listener.onAdFailedToLoad(new AdError(3, "Fail to load custom banner ad in loadBannerAd",
                    "com.amazon.device.ads"));
        }

    }

    /**
     * This method loads APS related interstitial ad(s).
     * Once ad response received, it renders the APS interstitial ad.
     *
     * @param context                   Context for various mobile SDK api's
     * @param listener                  interstitial ad event listener
     * @param serverExtras              ad metadata
     * @param serverParams              server parameter value for network adapter
     * @param dtbAdInterstitialListener DTBAdInterstitialListener
     */
    void loadInterstitialAd(final Context context, final CustomEventInterstitialListener listener, final Bundle serverExtras,
                            final String serverParams, final DTBAdInterstitialListener dtbAdInterstitialListener,
                            final a_2 metricsCollector, final String correlationID) {
        // Interstitials need only the uuid; no slot group or size extras are read.
        String uuid = serverExtras.getString("amazon_custom_event_slot_uuid");
        final String requestID = serverExtras.getString("amazon_custom_event_request_id");

        // As with banners, a missing or empty request id fails before any request or cache entry
        // is created.
        if (DtbCommonUtils.isNullOrEmpty(serverExtras.getString("amazon_custom_event_request_id"))) {
            String errorMessage = "Fail to load custom interstitial ad in loadInterstitialAd because no request id ";
            captureAdapterEndEvent(m_2.Failure, metricsCollector, correlationID);
            h_2.d(LOGTAG, errorMessage);
            listener.onAdFailedToLoad(new AdError(3,
                    "Fail to load custom banner ad in loadInterstitialAd because previous bid requests failure",
                    "com.amazon.device.ads"));
        } else if (!DtbCommonUtils.isNullOrEmpty(uuid)) {

            // This path takes no fetchFailedSet, so the refresh flag is never set for
            // interstitials.
            final DTBAdRequest adLoader = APSAdMobAdapterUtil.createDtbAdRequest(serverExtras);
            adLoader.setCorrelationId(correlationID);
            // The interstitial size type carries only the uuid, with no width or height.
            adLoader.setSizes(new DTBAdSize.DTBInterstitialAdSize(uuid));
            final DTBCacheData dtbCacheData = new DTBCacheData(requestID, adLoader);
            AdRegistration.addAdMobCache(requestID, dtbCacheData);

            adLoader.loadAd(new DTBAdCallback() {

                @Override
                public void onFailure(@NonNull com.amazon.device.ads.AdError adError) {
                    String message = "Failed to load the ad; " + adError.getMessage();
                    h_2.d(LOGTAG, message);
                    // Marks the cached bid as failed and records the end event with no bid id.
                    dtbCacheData.setBidRequestFailed(true);
                    // Mark the adapter end event
                    b_2.a.b(null, metricsCollector);
                    listener.onAdFailedToLoad(new AdError(3, "Fail to load custom interstitial ad in loadInterstitialAd",
                            "com.amazon.device.ads"));
                }

                @Override
                public void onSuccess(@NonNull DTBAdResponse response) {
                    String message = " Load the ad successfully";
                    Log.i(LOGTAG, message);
                    dtbCacheData.addResponse(response);
                    metricsCollector.i(response.getBidId());
                    // Mark the adapter end event
                    b_2.a.b(response.getBidId(), metricsCollector);
                    // The no-argument getRenderingBundle is used here, unlike the banner calls
                    // that pass a boolean.
                    Bundle bundle = response.getRenderingBundle();
                    renderAPSInterstitialAds(context, listener, serverParams, bundle, requestID, dtbAdInterstitialListener, metricsCollector, correlationID);

                }
            });

            // Recorded once the load has started, before its callback reports the real outcome.
            captureAdapterEndEvent(m_2.Success, metricsCollector, correlationID);
        } else {
            // Reached when the request id is present but the uuid is null or empty.
            captureAdapterEndEvent(m_2.Failure, metricsCollector, correlationID);
            String message = "Fail to execute loadInterstitialAd method because not have sufficient info";
            h_2.d(LOGTAG, message);
            listener.onAdFailedToLoad(new AdError(3, "Fail to load custom interstitial ad in loadInterstitialAd",
                    "com.amazon.device.ads"));
        }

    }

    /**
     * This method renders APS banner ads.
     *
     * @param context             Context for various mobile SDK api's
     * @param listener            banner ad event listener
     * @param size                ad size
     * @param serverParameter     server parameter value for network adapter
     * @param bundle              rendering bundle
     * @param requestID           request id of the cached bid
     * @param dtbAdBannerListener DTBAdBannerListener
     */
    void renderAPSBannerAds(Context context, CustomEventBannerListener listener, AdSize size, String serverParameter,
                            Bundle bundle, String requestID, DTBAdBannerListener dtbAdBannerListener, a_2 metricsCollector, String correlationID) {
        // A view is created only when DTBAdUtil.validateSinglePriceAdMobCustomEvent accepts the
        // server parameter together with the rendering bundle; otherwise the listener gets a
        // failure.
        if (DTBAdUtil.validateSinglePriceAdMobCustomEvent(serverParameter, bundle)) {
            // Render events go to dtbAdBannerListener; the CustomEventBannerListener is used here
            // only on the failure branch.
            DTBAdView dtbAdView = new DTBAdView(context, dtbAdBannerListener);
            dtbAdView.fetchAd(bundle);
            // The cache entry is removed after fetchAd is called; on the failure branch it stays
            // registered.
            AdRegistration.removeAdMobCache(requestID);
            captureAdapterEndEvent(m_2.Success, metricsCollector, correlationID);
        } else {
            captureAdapterEndEvent(m_2.Failure, metricsCollector, correlationID);
            listener.onAdFailedToLoad(new AdError(3,
                    "Fail to load custom banner ad in renderAPSBannerAds",
                    "com.amazon.device.ads"));
        }

    }

    /**
     * This method renders APS interstitial ads.
     *
     * @param context                  Context for various mobile SDK api's
     * @param listener                 interstitial ad event listener
     * @param serverParameter          server parameter value for network adapter
     * @param bundle                   rendering bundle
     * @param requestID                request id of the cached bid
     * @param dtbAdInterstitialAdapter DTBAdInterstitialListener
     */
    void renderAPSInterstitialAds(Context context, CustomEventInterstitialListener listener,
                                  String serverParameter, Bundle bundle, String requestID,
                                  DTBAdInterstitialListener dtbAdInterstitialAdapter, a_2 metricsCollector, String correlationID) {
        if (DTBAdUtil.validateSinglePriceAdMobCustomEvent(serverParameter, bundle)) {
            // Replaces any earlier interstitial, and getInterstitial returns this new one from now
            // on.
            interstitial = new DTBAdInterstitial(context, dtbAdInterstitialAdapter);
            interstitial.fetchAd(bundle);
            // As with banners, the cache entry is dropped only after a successful fetch.
            AdRegistration.removeAdMobCache(requestID);
            captureAdapterEndEvent(m_2.Success, metricsCollector, correlationID);
        } else {
            captureAdapterEndEvent(m_2.Failure, metricsCollector, correlationID);
            listener.onAdFailedToLoad(new AdError(3,
                    "Fail to load custom interstitial ad in renderAPSInterstitialAds method",
                    "com.amazon.device.ads"));
        }

    }

}
