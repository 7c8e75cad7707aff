/* Stand-in: Google Mobile Ads mediation MediationInterstitialAdCallback: how a shown mediated interstitial reports. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialAdCallback {
    void onAdOpened();

    void onAdClosed();

    void onAdFailedToShow(AdError adError);

    void reportAdClicked();

    void reportAdImpression();
}
