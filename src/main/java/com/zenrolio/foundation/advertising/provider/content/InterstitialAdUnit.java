/*
 * Base of interstitial units; it adds no behaviour to ContentAdUnit.
 */
package com.zenrolio.foundation.advertising.provider.content;

public abstract class InterstitialAdUnit extends ContentAdUnit {
    protected InterstitialAdUnit(String name) {
        super(name);
    }
}
