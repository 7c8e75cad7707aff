/*
 * Logs each outcome of showing one interstitial: displayed, dismissed or failed. The source and
 * placement are fixed when the listener is built, and each callback reads the ad unit id from the
 * placement again. Every log line therefore names the unit and the source it was shown from.
 */
package adcallbacks;

import com.zenrolio.foundation.advertising.provider.content.AdInfo;
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialConfig;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Logs how an interstitial shown from source (a screen or feature name) went.
 */
public class InterstitialShowCallback implements OnAdShowListener {
    private static final Logger logger = LoggerFactory.getLogger("InterstitialShowCallback");
    private final String source;
    private final InterstitialConfig placement;

    public InterstitialShowCallback(String source, InterstitialConfig placement) {
        this.source = source;
        this.placement = placement;
    }

    @Override
    public void onDisplay(AdInfo info) {
        logger.info("Interstitial %s shown from %s by %s", placement.getAdUnitId(), source, info);
    }

    @Override
    public void onDismiss(AdInfo info) {
        logger.info("Interstitial %s dismissed in %s", placement.getAdUnitId(), source);
    }

    @Override
    public void onError(String error, AdInfo info) {
        // Failures go to the same info level as the other outcomes, and they carry the error text
        // but not the AdInfo.
        logger.info("Interstitial %s not shown in %s: %s", placement.getAdUnitId(), source, error);
    }
}
