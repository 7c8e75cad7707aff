/*
 * Binds the bid coordinator base to banner requests, banner callbacks and banner ad unit
 * listeners, and passes it a logger named after this class.
 */
package ads.bidding;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;

import logging.Logger;
import logging.LoggerFactory;

import app.ads.BannerAdCallbacks;
import app.ads.BannerAdRequest;

public class BannerBidCoordinator extends BidCoordinator<BannerAdRequest, BannerAdCallbacks, IBannerAdUnitListener> {

    /**
     * One logger is shared by every instance, and the constructor hands it to the base.
     */
    private static final Logger logger2 = LoggerFactory.getLogger("BannerBidCoordinator");

    public BannerBidCoordinator(IAdExecutionContext context) {
        super(logger2, context);
    }
}
