/*
 * Describes one interstitial ad unit: the id goes to the base configuration and a poststitial flag
 * is kept. Subclasses build the unit, and InterstitialWaterfall requests it through createAdUnit
 * whenever its dispatcher needs one.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;

import waterfall.AdUnitConfiguration;

import ads.bidding.InterstitialBidCoordinator;

public abstract class InterstitialConfig extends AdUnitConfiguration<InterstitialAdUnit> {

    private final boolean isPoststitial;

    public InterstitialConfig(@NonNull String adUnitId, boolean isPoststitial) {
        super(adUnitId);
        this.isPoststitial = isPoststitial;
    }

    /**
     * Called from the waterfall's unit factory with the activity from its latest start call.
     */
    public abstract InterstitialAdUnit createAdUnit(@NonNull Activity activity,
            @NonNull IAdExecutionContext adExecutionContext, @NonNull InterstitialBidCoordinator settings);

    public boolean isPoststitial() {
        return isPoststitial;
    }
}
