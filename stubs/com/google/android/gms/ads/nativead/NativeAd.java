/* Stand-in: Google Mobile Ads NativeAd: a placeholder ad whose headline is "Ad". Its impression (when a
 * NativeAdView takes it) reports onAdImpression and a paid event; a click on the view reports clicked
 * and opened. */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.PlaceholderAds;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Declares only text getters; the SDK class also exposes icon, images, media content, price, store
 * and star rating.
 */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract ResponseInfo getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void destroy();

    abstract void recordImpression();

    abstract void performClick();

    /**
     * Not in the SDK, whose native ads come only from an AdLoader.
     */
    public static NativeAd placeholder(String adUnitId, ResponseInfo responseInfo, AdListener adListener) {
        return new NativeAd() {
            private OnPaidEventListener paidEventListener;
            private boolean impressionRecorded;
            private boolean destroyed;

            @Override public String getHeadline() { return "Ad"; }
            @Override public String getBody() { return adUnitId; }
            @Override public String getCallToAction() { return null; }
            @Override public String getAdvertiser() { return null; }
            @Override public ResponseInfo getResponseInfo() { return responseInfo; }
            @Override public void setOnPaidEventListener(OnPaidEventListener listener) { paidEventListener = listener; }
            @Override public void destroy() { destroyed = true; }

            @Override
            void recordImpression() {
                if (destroyed || impressionRecorded) {
                    return;
                }
                impressionRecorded = true;
                if (adListener != null) {
                    adListener.onAdImpression();
                }
                if (paidEventListener != null) {
                    paidEventListener.onPaidEvent(PlaceholderAds.paidValue());
                }
            }

            @Override
            void performClick() {
                if (!destroyed && adListener != null) {
                    adListener.onAdClicked();
                    adListener.onAdOpened();
                }
            }
        };
    }
}
