/*
 * Wraps an interstitial ad request for the cache and adds display tracking on top of the shared
 * cached-request base. A listener on the wrapped request routes shown and dismissed events through
 * the shown flag. A show is forwarded once, and only after the request completed; a dismissal is
 * forwarded only while shown. show() asks the wrapped request to display, and if that throws, the
 * attached callbacks get a synthetic shown-and-dismissed pair. A failure after the ad was shown
 * resets the request rather than failing it.
 */
package app.ads;

import android.content.Context;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.content.IInterstitialAdUnitListener;
import com.zenrolio.foundation.advertising.provider.content.SimpleInterstitialAdUnitListener;

import logging.Logger;
import logging.LoggerFactory;
import app.mediation.CachedAdRequest;

public class CachedInterstitialAdRequest extends CachedAdRequest<InterstitialAdRequest, InterstitialAdCallbacks, IInterstitialAdUnitListener>
        implements InterstitialAdHandle {

    private static final Logger logger = LoggerFactory.getLogger("CachedInterstitialAdRequest");
    /**
     * Set once onAdShown reaches attached callbacks; only a failure after showing clears it.
     */
    private boolean shown;

    public CachedInterstitialAdRequest(Context context, String label, String name, InterstitialAdRequest ref) {
        super(logger, context, label, name, ref);

        ref.addListener(new SimpleInterstitialAdUnitListener() {
            @Override
            public void onAdDismissed() {
                handleDismissed(CachedInterstitialAdRequest.this);
            }

            @Override
            public void onAdFailure(String message) {
                CachedInterstitialAdRequest.this.handleAdFailure(message);
            }

            @Override
            public void onAdShown() {
                handleShown(CachedInterstitialAdRequest.this);
            }

            @Override
            public void onReceivedAd() {
                CachedInterstitialAdRequest.this.handleReceivedAd();
            }

            @Override
            public void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> adUnitType, String providerName, AdStatus status) {
                CachedInterstitialAdRequest.this.updateStatus(status);
            }
        });
    }

    static void handleDismissed(CachedInterstitialAdRequest cachedInterstitialAdRequest) {
        cachedInterstitialAdRequest.handleAdDismissed();
    }

    static void handleShown(CachedInterstitialAdRequest cachedInterstitialAdRequest) {
        cachedInterstitialAdRequest.handleAdShown();
    }

    private void handleAdDismissed() {
        if (!shown) {
            logger.info("Ignoring onAdDismissed for '" + getLabel() + "' because it is not shown.");
            return;
        }

        if (hasListener()) {
            // The status is updated before the callback runs.
            updateStatus(AdStatus.dismissing());
            getListener().onAdDismissed();
        } else {
            logger.warn("Unexpected handleAdDismissed message with no listener attached.");
        }
    }

    private void handleAdShown() {
        if (!isCompleted()) {
            logger.debug("Received onAdShown for '" + getLabel() + "' but the request has not completed.");
        } else if (shown) {
            logger.info("Ignoring onAdShown for '" + getLabel() + "' because it is already shown.");
        } else if (hasListener()) {
            updateStatus(AdStatus.showing());
            getListener().onAdShown();
            // Set after the callback, so if the callback throws, the flag stays false and a
            // repeated onAdShown is forwarded again.
            shown = true;
        } else {
            logger.warn("Unexpected handleAdShown message with no listener attached.");
        }
    }

    /**
     * Once the interstitial has been shown, a failure resets the request
     * instead of marking the cached request as failed.
     */
    @Override
    protected void handleAdFailure(String message) {
        // Example: a completed, shown ad that fails mid-display is marked failed, has its flag
        // cleared and is reset. A failure before completion or before showing goes to the base
        // handling.
        if (isCompleted() && shown) {
            updateStatus(AdStatus.failed(message));
            shown = false;
            reset();
        } else {
            super.handleAdFailure(message);
        }
    }

    @Override
    public void show() {
        if (isCompleted()) {
            try {
                getRequest().onAdEvent();
            } catch (Exception e) {
                logger.error("Failed to display interstitial.", e);

                // The synthetic events let a caller waiting for dismissal continue. onAdShown is
                // skipped when it was already sent, and shown itself is left unchanged.
                if (hasListener()) {
                    if (!shown) {
                        getListener().onAdShown();
                    }
                    getListener().onAdDismissed();
                }
            }
        } else {
            logger.warn("Received call to 'show' for interstitial ad that has not completed request.");
        }
    }
}
