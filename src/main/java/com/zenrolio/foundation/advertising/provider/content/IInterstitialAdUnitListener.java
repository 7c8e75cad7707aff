/*
 * Marks the listener of interstitial ad units; it adds nothing to IAdUnitListener.
 */
package com.zenrolio.foundation.advertising.provider.content;

import com.zenrolio.foundation.advertising.provider.internal.IAdUnitListener;

public interface IInterstitialAdUnitListener extends IAdUnitListener {
}
