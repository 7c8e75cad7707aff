/*
 * Bridges a Google Mobile Ads mediation interstitial request to an Amazon DTB interstitial. loadAd
 * reads the mediation extras and the server parameter, then does one of three things: renders a
 * cached bid response, fetches a new one through APSAdMobUtil, or fails through the load callback.
 * The same object is passed to APSAdMobUtil as the DTB listener, so DTB lifecycle events come back
 * here and are forwarded to the Google callbacks. onAdLoaded stores the callback that onSuccess
 * returns, and open, close, click and show-failure events reach Google only after that. Each
 * forwarding method catches RuntimeException so failures do not propagate into the caller.
 */
package com.amazon.admob_adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBCacheData;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import e5.h_2;

import l5.b_2;
import l5.c_2;

import m5.a_2;

import n5.m_2;

/**
 * To the Google side this object is the loaded MediationInterstitialAd. To the DTB side it is the
 * listener that receives render and lifecycle events.
 */
class APSAdMobInterstitialCustomEventLoader implements MediationInterstitialAd, DTBAdInterstitialListener {
    private static final String LOGTAG = APSAdMobInterstitialCustomEventLoader.class.getSimpleName();
    private final MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration;
    private final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback;
    /**
     * Stays null until onAdLoaded succeeds, which is why every event handler checks it before use.
     */
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;
    /**
     * Holds the interstitial that showAd displays, so the same instance must be used for both
     * loading and showing.
     */
    private APSAdMobUtil apsAdMobUtil;

    APSAdMobInterstitialCustomEventLoader(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
                                     MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback){
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        this.mediationInterstitialAdConfiguration = mediationInterstitialAdConfiguration;
        this.apsAdMobUtil = new APSAdMobUtil();
    }


    /**
     * Only version "2.0" extras are served. For example, extras with no version key, or with
     * "1.0", go to the else branch and fail with error code 3.
     */
    void loadAd(a_2 s2sBidEvent, String s2sBidEventId) {
        try {
            final CustomEventListenerAdapter customEventListenerAdapter = new CustomEventListenerAdapter(mediationAdLoadCallback);
            Bundle params = mediationInterstitialAdConfiguration.getMediationExtras();
            final Context context = mediationInterstitialAdConfiguration.getContext();
            final String placementId = mediationInterstitialAdConfiguration.getServerParameters().getString("parameter");
            // If the key is present but maps to null, getString with a default returns "1.0", so
            // the comparison fails instead of throwing.
            if (params.containsKey("amazon_custom_event_adapter_version")
                    && params.getString("amazon_custom_event_adapter_version", "1.0").equals("2.0")) {
                final String customEventRequestID = params.getString("amazon_custom_event_request_id");
                // Load any exist caches, if not, just fetch and load one
                DTBCacheData APSInterstitialCacheData = AdRegistration.getAdMobCache(customEventRequestID);
                if (APSInterstitialCacheData != null) {
                    // A cached failed bid ends the request here, reporting Failure without
                    // attempting a new fetch.
                    if (APSInterstitialCacheData.isBidRequestFailed()) {
                        APSAdMobUtil.captureAdapterEndEvent(m_2.Failure, s2sBidEvent, s2sBidEventId);
                        h_2.d(LOGTAG, "Fail to load custom interstitial ad in loadAd because previous bid requests failure");
                        this.mediationAdLoadCallback.onFailure(new AdError(3, "Fail to load custom banner ad in loadAd because previous bid requests failure", "com.amazon.device.ads"));
                        return;
                    }
                    DTBAdResponse dtbCacheResponse = APSInterstitialCacheData.getAdResponse();
                    // A cache entry without a response is treated like no cache and falls through
                    // to loadInterstitialAd.
                    if (dtbCacheResponse != null) {
                        Bundle bundle = dtbCacheResponse.getRenderingBundle();
                        // Rendering from the cached bundle skips the network bid. The outcome
                        // arrives later through onAdLoaded or onAdFailed on this listener.
                        apsAdMobUtil.renderAPSInterstitialAds(context, customEventListenerAdapter, placementId, bundle, customEventRequestID, this, s2sBidEvent, s2sBidEventId);
                        return;
                    }
                }
                // Reached when there is no cache entry, or when the entry has no response.
                apsAdMobUtil.loadInterstitialAd(context, customEventListenerAdapter, params, placementId, this, s2sBidEvent, s2sBidEventId);
            } else {
                // App developer has not been upgraded to APS API
                APSAdMobUtil.captureAdapterEndEvent(m_2.Failure, s2sBidEvent, s2sBidEventId);
                this.mediationAdLoadCallback.onFailure(new AdError(3, "Please upgrade to APS API since we don't support migration through DTB API!", "com.amazon.device.ads"));
            }
        } catch (RuntimeException exception) {
            APSAdMobUtil.captureAdapterEndEvent(m_2.Failure, s2sBidEvent, s2sBidEventId);
            k5.a_2.k(b_2.FATAL, c_2.EXCEPTION, "Fail to execute loadAd method during runtime in " + LOGTAG + " class", exception);
            this.mediationAdLoadCallback.onFailure(new AdError(3, "Fail to load custom interstitial ad in loadAd method", "com.amazon.device.ads"));
        }
    }

    @Override
    public void showAd(@NonNull Context context) {
        try {
            // If no interstitial has been loaded, showAd does nothing and reports nothing to the
            // callback.
            if (this.apsAdMobUtil.getInterstitial() != null) {
                this.apsAdMobUtil.getInterstitial().show();
            }
        } catch (RuntimeException exception) {
            k5.a_2.k(b_2.FATAL, c_2.EXCEPTION, "Fail to execute showAd method during runtime in " + LOGTAG + " class", exception);
            // If a show fails before onAdLoaded has set the callback, the failure is only passed
            // to k5.a_2.k.
            if (mediationInterstitialAdCallback != null) {
                mediationInterstitialAdCallback.onAdFailedToShow(new AdError(3, "Fail to show custom interstitial ad in "  + LOGTAG + " class", "com.amazon.device.ads"));
            }
        }

    }

    /**
     * Impressions are not forwarded to the mediation callback.
     */
    @Override
    public void onImpressionFired(View view) {
    }

    @Override
    public void onVideoCompleted(View view) {
        // Delegates to the interface's default implementation.
        DTBAdInterstitialListener.super.onVideoCompleted(view);
    }

    /** Interstitial ad methods **/
    @Override
    public void onAdLoaded(View view) {
        try {
            if (mediationAdLoadCallback != null) {
                // The callback returned here is the only route for the later open, close, click
                // and show-failure events.
                mediationInterstitialAdCallback = mediationAdLoadCallback.onSuccess(this);
            }
        } catch (RuntimeException exception) {
            k5.a_2.k(b_2.FATAL, c_2.EXCEPTION, "Fail to execute onAdLoaded method during runtime in " + LOGTAG + " class", exception);
        }
    }

    @Override
    public void onAdFailed(View view) {
        // A single error object feeds both callbacks. If loading already succeeded, Google also
        // receives onAdFailedToShow.
        AdError adError = new AdError(3, "Custom interstitial ad failed to load", "com.amazon.device.ads");
        try {
            if (mediationAdLoadCallback != null) {
                mediationAdLoadCallback.onFailure(adError);
            }
            if (mediationInterstitialAdCallback != null) {
                mediationInterstitialAdCallback.onAdFailedToShow(adError);
            }
        } catch (RuntimeException exception) {
            k5.a_2.k(b_2.FATAL, c_2.EXCEPTION, "Fail to execute onAdFailedToShow method during runtime in " + LOGTAG + " class", exception);
        }

    }

    @Override
    public void onAdOpen(View view) {
        try {
            if (mediationInterstitialAdCallback != null) {
                mediationInterstitialAdCallback.onAdOpened();
            }
        } catch (RuntimeException exception) {
            k5.a_2.k(b_2.FATAL, c_2.EXCEPTION, "Fail to execute onAdOpen method during runtime in " + LOGTAG + " class", exception);
        }
    }

    @Override
    public void onAdClosed(View view) {
        try {
            if (mediationInterstitialAdCallback != null) {
                mediationInterstitialAdCallback.onAdClosed();
            }
        } catch (RuntimeException exception) {
            k5.a_2.k(b_2.FATAL, c_2.EXCEPTION, "Fail to execute onAdClosed method during runtime in " + LOGTAG + " class", exception);
        }
    }

    /**
     * Leaving the application is not forwarded.
     */
    @Override
    public void onAdLeftApplication(View view) {

    }

    @Override
    public void onAdClicked(View view) {
        try {
            if (mediationInterstitialAdCallback != null) {
                // Clicks are forwarded as reportAdClicked once the load has succeeded.
                mediationInterstitialAdCallback.reportAdClicked();
            }
        } catch (RuntimeException exception) {
            k5.a_2.k(b_2.FATAL, c_2.EXCEPTION, "Fail to execute reportAdClicked method during runtime in " + LOGTAG + " class", exception);
        }
    }
}
