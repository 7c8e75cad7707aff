/* Stand-in: Google Mobile Ads SDK (play-services-ads), not served by any registry. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public abstract class InterstitialAd extends FullScreenAd {
    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * The AdRequest is ignored here; the SDK uses it for the load.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        FullScreenAd.load(context, adUnitId, callback, id -> new InterstitialAd(id) {
        });
    }

    public void show(Activity activity) {
        showAd(activity);
    }
}
