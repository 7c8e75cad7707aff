package app.ads;

import app.mediation.AdRequestHandle;

/**
 * Tracks the life of an interstitial ad request and can display its ad.
 */
public interface InterstitialAdHandle extends AdRequestHandle<InterstitialAdCallbacks> {
    /**
     * Displays the interstitial ad.
     */
    void show();
}
