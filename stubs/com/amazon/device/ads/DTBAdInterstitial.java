/* Stand-in: Amazon Publisher Services (APS) SDK DTBAdInterstitial: renders a won interstitial bid; show() puts the placeholder (a solid shape
 * with the word "Ad") in a full-screen dialog, reporting open, impression, click and close. */
package com.amazon.device.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.PlaceholderAds;

public class DTBAdInterstitial {
    private final Context context;
    private final DTBAdInterstitialListener listener;
    private View adView;

    public DTBAdInterstitial(Context context, DTBAdInterstitialListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAd(Bundle bundle) {
        new Handler(Looper.getMainLooper()).post(() -> {
            adView = PlaceholderAds.createView(context);
            listener.onAdLoaded(adView);
        });
    }

    public void show() {
        if (adView == null || !(context instanceof Activity)) {
            listener.onAdFailed(adView);
            return;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adView);
        adView.setOnClickListener(v -> listener.onAdClicked(adView));
        dialog.setOnDismissListener(d -> listener.onAdClosed(adView));
        dialog.show();
        listener.onAdOpen(adView);
        listener.onImpressionFired(adView);
    }
}
