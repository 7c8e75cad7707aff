/*
 * Keeps banner ad requests per context so that a later request with the same label and name can
 * reuse a pending one instead of starting again. createBannerRequest wraps the caller's request
 * and files it under the context's cache. getCachedRequest scans that cache, drops destroyed,
 * completed or timed-out entries, and returns the first live match. Caches sit in a static weak
 * map keyed by context, so an entry disappears once its context is collected or clearForActivity
 * runs. Each cache also records which labels were requested for its context.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.zenrolio.foundation.android.advertising.provider.AdCachePolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Tracks previously created banner requests per context and retrieves them
 * on demand. It also manages clean up when requests are completed or time out.
 */
public class AdRequestCache {
    private static final Logger logger = LoggerFactory.getLogger("BannerAdMediatorCache");

    /**
     * Weak keys let a collected context drop its cache without an explicit clear.
     */
    private static WeakHashMap<Context, AdRequestCache> cacheByContext = new WeakHashMap();

    private final List<CachedBannerAdRequest> requests;
    /**
     * Labels recorded by addLabel. recordLabel adds without checking, so duplicates are kept.
     */
    private final List<String> requestedLabels;

    public AdRequestCache() {
        requests = new ArrayList<>();
        requestedLabels = new ArrayList<>();
    }

    private void addRequest(CachedBannerAdRequest cachedRequest) {
        requests.add(cachedRequest);
    }

    public static BannerAdHandle createBannerRequest(Context context, String label, String name, BannerAdRequest callbacks) {
        CachedBannerAdRequest newRequest = new CachedBannerAdRequest(context, label, name, callbacks);
        // When caching is off, getCacheFor returns a throwaway cache, so the request is still
        // returned but getCachedRequest never finds it.
        getCacheFor(context).addRequest(newRequest);

        return newRequest;
    }

    public static BannerAdHandle getCachedRequest(Context context, String label, String name, int maxRequestTimeoutMilliseconds) {
        AdRequestCache cache = cacheByContext.get(context);
        return (cache == null) ? null : cache.findCachedRequest(label, name, maxRequestTimeoutMilliseconds);
    }

    /**
     * Example: entries [A destroyed, B matching and completed, C matching and pending] give A
     * removed, B destroyed and removed, and C returned. Destroyed entries of any label are pruned
     * along the way, but the scan stops at the first live match.
     */
    private BannerAdHandle findCachedRequest(String label, String name, int maxRequestTimeoutMilliseconds) {
        for (Iterator<CachedBannerAdRequest> iterator = requests.iterator(); iterator.hasNext(); ) {
            CachedBannerAdRequest request = iterator.next();
            if (request.isDestroyed()) {
                iterator.remove();
            } else if (request.getLabel().equals(label) && request.getName().equals(name)) {
                if (request.isCompleted()) {
                    logger.infoFormat("Removing completed request from cache for '%s'", request.getLabel());
                    request.destroy();
                    iterator.remove();
                } else if (request.isTimedOut(maxRequestTimeoutMilliseconds)) {
                    logger.infoFormat("Removing timed out request from cache for '%s'", request.getLabel());
                    request.destroy();
                    iterator.remove();
                } else {
                    logger.infoFormat("Returning cached request for '%s'", request.getLabel());
                    return request;
                }
            }
        }
        return null;
    }

    private void clearRequests() {
        for (CachedBannerAdRequest msg : requests) {
            msg.destroy();
        }
        requests.clear();
    }


    public static void clearForActivity(Activity activity) {
        AdRequestCache cache = cacheByContext.get(activity);
        if (cache != null) {
            cache.clearRequests();
            cacheByContext.remove(activity);
        }
    }

    private static AdRequestCache getCacheFor(Context context) {
        if (!AdCachePolicy.isEnabled()) {
            return new AdRequestCache(); // Caching is off: hand out a fresh cache that is not kept
        } else {
            AdRequestCache cache = cacheByContext.get(context);
            if (cache == null) {
                cache = new AdRequestCache();
                cacheByContext.put(context, cache);
            }

            return cache;
        }
    }

    /**
     * With caching off, this checks a fresh empty cache and so returns false.
     */
    public static boolean hasLabel(Context context, String label) {
        return getCacheFor(context).containsLabel(label);
    }

    private boolean containsLabel(String label) {
        return requestedLabels.contains(label);
    }

    public static void addLabel(Context context, String label) {
        getCacheFor(context).recordLabel(label);
    }

    private void recordLabel(String label) {
        requestedLabels.add(label);
    }

}
