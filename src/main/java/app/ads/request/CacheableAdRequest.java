package app.ads.request;

import com.zenrolio.foundation.advertising.provider.internal.IAdUnitListener;

/**
 * An ad request whose result can be kept for a later caller; TListener hears the request,
 * TAdUnitListener the ad unit behind it.
 */
public interface CacheableAdRequest<TListener extends AdRequestListener, TAdUnitListener extends IAdUnitListener> {
}
