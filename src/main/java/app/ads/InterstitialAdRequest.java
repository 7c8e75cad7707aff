package app.ads;

import com.zenrolio.foundation.advertising.provider.content.IInterstitialAdUnitListener;

import app.ads.request.CacheableAdRequest;

/**
 * An interstitial ad request that can be asked to display its ad.
 */
public interface InterstitialAdRequest extends CacheableAdRequest<InterstitialAdCallbacks, IInterstitialAdUnitListener> {
    /**
     * Called by the requestor to note that an interstitial ad should be displayed
     * by the provider.
     */
    void onAdEvent();
}
