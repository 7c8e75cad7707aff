package com.zenrolio.foundation.advertising.provider;

import com.zenrolio.foundation.advertising.provider.internal.IAdUnitListener;

/**
 * The listener of a banner ad unit.
 */
public interface IBannerAdUnitListener extends IAdUnitListener {
}
