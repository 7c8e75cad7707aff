/*
 * Generic base for ad-format bid coordinators. A subclass fixes the cacheable request type and its
 * matching request and ad unit listener types, then hands in its own logger and the shared
 * execution context.
 */
package ads.bidding;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.provider.internal.IAdUnitListener;

import java.util.ArrayList;
import java.util.HashMap;

import logging.Logger;

import app.ads.request.AdRequestListener;
import app.ads.request.CacheableAdRequest;

abstract class BidCoordinator<TCacheableAdRequest extends CacheableAdRequest<TAdRequestListener, TAdUnitListener>,
        TAdRequestListener extends AdRequestListener,
        TAdUnitListener extends IAdUnitListener
        > {

    private final IAdExecutionContext context;
    private final ArrayList<String> labels;
    private final HashMap<String, Object> adCache;
    private final ArrayList<Object> requests;

    private final Logger logger;


    public BidCoordinator(Logger logger,
                          IAdExecutionContext context) {
        this.logger = logger;
        this.context = context;

        // The label list, the String-keyed ad cache and the request list all start empty for each
        // new coordinator.
        labels = new ArrayList<>();
        adCache = new HashMap<>();
        requests = new ArrayList<>();
    }
}
