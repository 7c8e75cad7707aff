/* Stand-in: Google Mobile Ads SDK (play-services-ads), not served by any registry. */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public abstract class AppOpenAd extends FullScreenAd {
    protected AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * The request is ignored here, unlike the SDK, where its targeting and extras shape the load.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        FullScreenAd.load(context, adUnitId, callback, id -> new AppOpenAd(id) {
        });
    }

    public void show(Activity activity) {
        showAd(activity);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
