package app.ads;

import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;

import app.mediation.AdRequest;

/**
 * A banner ad request that reports to its banner ad unit listeners.
 */
public interface BannerAdRequest extends AdRequest<BannerAdCallbacks, IBannerAdUnitListener> {
}
