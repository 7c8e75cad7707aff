package com.zenrolio.foundation.android.advertising.integration.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;

/**
 * Entry point for interstitials. Ads are looked up by config, and showAd results always arrive
 * through the listener, including failures.
 */
public interface InterstitialAds {
    /**
     * Initialize interstitial ads to load ads for the given configurations.
     */
    void start(@NonNull Activity activity, InterstitialConfig... configs);

    /**
     * @return true when specific interstitial ad is ready to be shown. Otherwise returns false.
     */
    boolean isAdLoaded(@NonNull InterstitialConfig config);

    /**
     * Show interstitial ad with full-screen mode if this ad is available.
     * <p>
     * Asynchronous. The result is reported to the given OnAdShowListener.
     */
    void showAd(@NonNull InterstitialConfig config, @NonNull OnAdShowListener listener);

    /**
     * Stop interstitial ads.
     */
    void stop();
}
