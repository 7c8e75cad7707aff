/* Stand-in: Amazon Publisher Services (APS) SDK DTBAdView: renders a won banner bid as a placeholder (a solid shape with the word "Ad"). */
package com.amazon.device.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.PlaceholderAds;

public class DTBAdView extends FrameLayout {
    private final DTBAdBannerListener listener;

    public DTBAdView(Context context, DTBAdBannerListener listener) {
        super(context);
        this.listener = listener;
    }

    public void fetchAd(Bundle bundle) {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            addView(PlaceholderAds.createView(getContext()));
            setOnClickListener(v -> listener.onAdClicked(this));
            listener.onAdLoaded(this);
            listener.onImpressionFired(this);
        });
    }
}
