/*
 * Binds the bid coordinator base to interstitial requests, callbacks and interstitial ad unit
 * listeners; its only added behavior is a logger named after the class.
 */
package ads.bidding;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.provider.content.IInterstitialAdUnitListener;

import logging.Logger;
import logging.LoggerFactory;

import app.ads.InterstitialAdCallbacks;
import app.ads.InterstitialAdRequest;

public class InterstitialBidCoordinator extends BidCoordinator<InterstitialAdRequest, InterstitialAdCallbacks, IInterstitialAdUnitListener> {

    /**
     * Created once per class and passed to the base by the constructor.
     */
    private static final Logger logger3 = LoggerFactory.getLogger("InterstitialBidCoordinator");


    public InterstitialBidCoordinator(IAdExecutionContext context) {
        super(logger3, context);
    }
}
