package app.ads;

import app.mediation.AdCallbacks;

/**
 * Communicates events of an interstitial ad.
 */
public interface InterstitialAdCallbacks extends AdCallbacks {
    /**
     * Notifies that the ad is shown.
     */
    void onAdShown();

    /**
     * Notifies that the ad has ended.
     */
    void onAdDismissed();
}
