/*
 * Supplies AdMob interstitial units to the interstitial integration. Each createAdUnit call makes
 * a new unit bound to the given activity and to this configuration's unit id, and the
 * configuration caps how often units of that id are shown.
 */
package com.zenrolio.foundation.advertising.admob.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialConfig;

import ads.bidding.InterstitialBidCoordinator;

/**
 * An AdMob interstitial ad unit id; its units are AdMob interstitials.
 */
public class AdMobInterstitialAdConfiguration extends InterstitialConfig {
    /** At most one interstitial of a unit per minute. */
    private static final long FREQUENCY_CAP_SECONDS = 60;

    public AdMobInterstitialAdConfiguration(@NonNull String adUnitId, boolean isPoststitial) {
        super(adUnitId, isPoststitial);
    }

    @Override
    public InterstitialAdUnit createAdUnit(@NonNull Activity activity, @NonNull IAdExecutionContext adExecutionContext,
            @NonNull InterstitialBidCoordinator settings) {
        // Each call returns a new, unloaded unit, so the caller must call loadAd on it before
        // showAd.
        return new AdMobInterstitialAdUnit(activity, getAdUnitId());
    }

    @Override
    public long getFrequencyCapSeconds() {
        return FREQUENCY_CAP_SECONDS;
    }
}
