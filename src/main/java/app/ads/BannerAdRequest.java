package app.ads;

import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;

import app.ads.request.CacheableAdRequest;

/**
 * A banner ad request that reports to its banner ad unit listeners.
 */
public interface BannerAdRequest extends CacheableAdRequest<BannerAdCallbacks, IBannerAdUnitListener> {
}
