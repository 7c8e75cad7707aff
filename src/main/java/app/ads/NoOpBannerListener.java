/*
 * Shared banner request that does nothing, taking all its behaviour from the no-op base; use
 * INSTANCE.
 */
package app.ads;

import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;

import app.mediation.NoOpAdRequest;

public class NoOpBannerListener extends NoOpAdRequest<BannerAdCallbacks, IBannerAdUnitListener>
        implements BannerAdRequest {

    public static final NoOpBannerListener INSTANCE = new NoOpBannerListener();
}
