package app.ads;

import android.view.View;

import app.ads.request.AdRequestListener;

/**
 * Communicates events of a banner ad.
 */
public interface BannerAdCallbacks extends AdRequestListener {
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
