/* Stand-in: Google Mobile Ads mediation InitializationCompleteCallback. */
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
