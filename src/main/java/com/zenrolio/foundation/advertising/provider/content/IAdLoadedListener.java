/*
 * Called by the interstitial dispatcher each time a unit finishes loading.
 */
package com.zenrolio.foundation.advertising.provider.content;

public interface IAdLoadedListener {
    void onAdLoaded();
}
