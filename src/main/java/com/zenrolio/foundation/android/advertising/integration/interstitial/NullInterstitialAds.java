/*
 * Implements InterstitialAds with no ads: start and stop do nothing, isAdLoaded is always false,
 * and each show request fails.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.advertising.provider.content.AdInfo;
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;

public class NullInterstitialAds implements InterstitialAds {

    @Override
    public void start(@NonNull Activity activity, InterstitialConfig... configs) {
    }

    @Override
    public boolean isAdLoaded(@NonNull InterstitialConfig config) {
        return false;
    }

    @Override
    public void showAd(@NonNull InterstitialConfig config, @NonNull OnAdShowListener listener) {
        // The error reaches the listener synchronously, inside showAd, with the empty ad info.
        listener.onError("Null InterstitialAds implementation", AdInfo.EmptyInfo);
    }

    @Override
    public void stop() {
    }
}
