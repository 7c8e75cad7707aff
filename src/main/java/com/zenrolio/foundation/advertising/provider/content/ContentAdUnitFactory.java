package com.zenrolio.foundation.advertising.provider.content;

public interface ContentAdUnitFactory<T extends ContentAdUnit> {
    T create();

    /** A unit that needs no network, or null when the configuration has none. */
    T createStatic();
}
