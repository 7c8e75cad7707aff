/*
 * Wraps a banner ad request for the cache. The constructor passes context, label and name to the
 * shared cached-request base and subscribes a listener to the wrapped request. Failures, received
 * ads and provider status changes then feed the base class state, and clicks reach whichever
 * banner callbacks are attached. A click that arrives while no callbacks are attached is dropped.
 */
package app.ads;

import android.content.Context;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;
import com.zenrolio.foundation.advertising.provider.SimpleBannerAdUnitListener;

import logging.Logger;
import logging.LoggerFactory;
import app.mediation.CachedAdRequest;

/**
 * Forwards callbacks from a banner ad request so that the request can be
 * cached until it is reused.
 */
public class CachedBannerAdRequest extends CachedAdRequest<BannerAdRequest, BannerAdCallbacks, IBannerAdUnitListener>
        implements BannerAdHandle {

    private static final Logger logger = LoggerFactory.getLogger("CachedBannerAdRequest");

    public CachedBannerAdRequest(Context context, String label, String name, BannerAdRequest ref) {
        super(logger, context, label, name, ref);

        ref.addListener(new SimpleBannerAdUnitListener() {
            @Override
            public void onAdClicked() {
                handleAdClick(CachedBannerAdRequest.this);
            }

            @Override
            public void onAdFailure(String message) {
                CachedBannerAdRequest.this.handleAdFailure(message);
            }

            @Override
            public void onReceivedAd() {
                CachedBannerAdRequest.this.handleReceivedAd();
            }

            @Override
            public void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> adUnitType, String providerName, AdStatus status) {
                // Only the status is forwarded; the ad unit type and provider name are ignored.
                CachedBannerAdRequest.this.updateStatus(status);
            }
        });
    }

    static void handleAdClick(CachedBannerAdRequest cachedBannerAdRequest) {
        cachedBannerAdRequest.notifyAdClicked();
    }

    /**
     * Without attached callbacks the click is not queued, so a listener attached later never sees
     * it.
     */
    private void notifyAdClicked() {
        if (hasListener()) {
            getListener().onAdClicked();
        }
    }
}
