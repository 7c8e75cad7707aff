/*
 * Loads and shows one AdMob interstitial and turns the SDK's load, show and paid callbacks into
 * ContentAdUnit notifications. loadAd keeps the loaded ad in interstitialAd, and showAd reads it
 * from there. The field is cleared once the ad is dismissed or fails to show, so each loaded ad is
 * shown at most once and the unit must load again before another show.
 */
package com.zenrolio.foundation.advertising.admob.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenrolio.foundation.advertising.admob.RevenueAdsObserver;
import com.zenrolio.foundation.advertising.admob.AdsRevenueData;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;

/**
 * One AdMob interstitial, shown over the activity it was made for.
 */
final class AdMobInterstitialAdUnit extends InterstitialAdUnit {
    private final Activity activity;
    private final String adUnitId;
    private InterstitialAd interstitialAd;

    AdMobInterstitialAdUnit(Activity activity, String adUnitId) {
        super("AdMobInterstitial " + adUnitId);
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public String getMediatedAdName() {
        // Before a load completes, or when the response has no adapter class name, the name falls
        // back to "AdMob".
        String adapter = interstitialAd == null || interstitialAd.getResponseInfo() == null ? null
                : interstitialAd.getResponseInfo().getMediationAdapterClassName();
        return adapter == null ? "AdMob" : adapter;
    }

    @Override
    public void loadAd() {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The ad is stored before notifyLoaded, so the status update and the load
                // listeners already see the mediated name, and a showAd they trigger finds the ad.
                interstitialAd = ad;
                // Registered before any show, so every paid event of this ad reports its revenue
                // in micros together with the network and adapter name.
                ad.setOnPaidEventListener(value -> RevenueAdsObserver.INSTANCE.onRevenueEvent(new AdsRevenueData(
                        value.getValueMicros(), value.getCurrencyCode(), "AdMob", getMediatedAdName())));
                notifyLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Fully qualified because the SDK's AdError is imported under the same simple
                // name.
                notifyError(new com.zenrolio.foundation.advertising.provider.content.AdError(error.getCode(), error.getMessage()));
            }
        });
    }

    @Override
    public void showAd() {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            notifyError(new com.zenrolio.foundation.advertising.provider.content.AdError(-1, "The interstitial ad is not loaded."));
            return;
        }
        // The callback is set before show so that no full-screen event is missed.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                notifyDisplay();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                interstitialAd = null;
                notifyDismiss();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                interstitialAd = null;
                notifyError(new com.zenrolio.foundation.advertising.provider.content.AdError(error.getCode(), error.getMessage()));
            }
        });
        ad.show(activity);
    }
}
