package com.zenrolio.foundation.advertising.provider.content;

/**
 * Events of one content ad unit, in order: onLoad or onError, then onDisplay, onUserEarnedReward
 * (rewarded units) and onDismiss, or onError when showing fails.
 */
public interface AdUnitListener<T extends ContentAdUnit> {
    void onLoad(T adUnit);

    void onError(T adUnit, AdError error);

    void onDisplay(T adUnit);

    void onDismiss(T adUnit);

    default void onUserEarnedReward(T adUnit) {
    }
}
