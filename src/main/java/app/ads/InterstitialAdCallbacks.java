package app.ads;

import app.ads.request.AdRequestListener;

/**
 * Communicates events of an interstitial ad.
 */
public interface InterstitialAdCallbacks extends AdRequestListener {
    /**
     * Notifies that the ad is shown.
     */
    void onAdShown();

    /**
     * Notifies that the ad has ended.
     */
    void onAdDismissed();
}
