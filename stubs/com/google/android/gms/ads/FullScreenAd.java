/* Stand-in: Google Mobile Ads SDK (play-services-ads), not served by any registry. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * What the interstitial, app-open and rewarded ads share: the load (fails with "no fill" when the
 * system property gma.nofill is "true", with a network error when offline) and the show, which
 * opens AdActivity with a placeholder and reports through the callbacks (the paid event is worth
 * what PlaceholderAds.paidValue gives, as for banners and native ads).
 */
public abstract class FullScreenAd {
    static final String DOMAIN = "com.google.android.gms.ads";
    private static final Map<String, FullScreenAd> showing = new HashMap<>();

    private final String adUnitId;
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
        // The response id is a fresh random UUID and the adapter is always the AdMob one, whereas
        // the real SDK takes both from the ad server's response.
        this.responseInfo = new ResponseInfo(UUID.randomUUID().toString(), "com.google.ads.mediation.admob.AdMobAdapter");
    }

    protected interface Creator<T> {
        T create(String adUnitId);
    }

    protected static <T> void load(Context context, String adUnitId, AdLoadCallback<T> callback, Creator<T> creator) {
        Context app = context.getApplicationContext();
        // The result is posted to the main thread at once, without the request to an ad server
        // that the real SDK makes.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isOnline(app)) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error.", DOMAIN, null, null));
            } else if (Boolean.getBoolean("gma.nofill")) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", DOMAIN, null, null));
            } else {
                callback.onAdLoaded(creator.create(adUnitId));
            }
        });
    }

    private static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    static FullScreenAd showing(String token) {
        return showing.get(token);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    protected void showAd(Activity activity) {
        if (shown) {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", DOMAIN));
            }
            return;
        }
        shown = true;
        String token = UUID.randomUUID().toString();
        showing.put(token, this);
        Intent intent = new Intent(activity, AdActivity.class).putExtra(AdActivity.EXTRA_TOKEN, token);
        activity.startActivity(intent);
    }

    void onShown() {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdImpression();
        }
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(PlaceholderAds.paidValue());
        }
    }

    void onClicked() {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdClicked();
        }
    }

    /** Called when the placeholder closes, before the dismissal is reported. */
    protected void onClosing() {
    }

    void onDismissed(String token) {
        showing.remove(token);
        onClosing();
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
