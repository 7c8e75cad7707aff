package app.ads;

import android.view.View;

import app.mediation.AdCallbacks;

/**
 * Communicates events of a banner ad.
 */
public interface BannerAdCallbacks extends AdCallbacks {
    /**
     * Delivers the received ad view.
     *
     * @param view the ad view
     */
    void onReceivedAd(View view);

    /**
     * Notifies the requestor that the user has clicked the ad.
     */
    void onAdClicked();
}
