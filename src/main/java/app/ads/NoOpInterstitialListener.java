/*
 * Shared interstitial request that does nothing: it inherits the no-op base behaviour and also
 * ignores requests to display the ad; use INSTANCE.
 */
package app.ads;

import com.zenrolio.foundation.advertising.provider.content.IInterstitialAdUnitListener;

import app.mediation.NoOpAdRequest;

public class NoOpInterstitialListener extends NoOpAdRequest<InterstitialAdCallbacks, IInterstitialAdUnitListener>
        implements InterstitialAdRequest {

    public static final NoOpInterstitialListener INSTANCE = new NoOpInterstitialListener();

    @Override
    public void onAdEvent() {
        // no-op
    }
}
