/*
 * Bridges the custom-event banner and interstitial listener interfaces to a
 * MediationAdLoadCallback. Only the AdError form of onAdFailedToLoad is passed on, to onFailure;
 * every other callback, including the int-code failure, does nothing.
 */
package com.amazon.admob_adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

/**
 * Custom event listener that forwards load failures to a MediationAdLoadCallback.
 */
class CustomEventListenerAdapter implements CustomEventBannerListener, CustomEventInterstitialListener {
    /**
     * Not null-checked by the constructor; a null callback would throw on the first AdError
     * failure.
     */
    private MediationAdLoadCallback mediationAdLoadCallback;

    CustomEventListenerAdapter(MediationAdLoadCallback mediationAdLoadCallback) {
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }

    /**
     * The int form is ignored, so a failure reaches the callback only through the AdError
     * overload, which APSAdMobUtil always uses.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdFailedToLoad(@NonNull AdError adError) {
        // The AdError is passed to onFailure unchanged.
        mediationAdLoadCallback.onFailure(adError);
    }

    @Override
    public void onAdLeftApplication() {

    }

    /**
     * Neither onAdLoaded overload calls the callback's onSuccess.
     */
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdLoaded(@NonNull View view) {

    }

    @Override
    public void onAdOpened() {

    }
}
