/*
 * Configuration of the in-house provider, named "InHouse" both by its annotation and as its app
 * value, with show options that default to AdUnitOptions.Default.
 */
package com.zenrolio.foundation.advertising.configuration;

/**
 * The in-house ads: the app's own cross-promotion, served without a network.
 */
@AdUnitProvider(name = "InHouse")
public final class InHouseAdUnitConfiguration extends AdUnitConfiguration {
    public InHouseAdUnitConfiguration() {
        this(AdUnitOptions.Default);
    }

    public InHouseAdUnitConfiguration(AdUnitOptions options) {
        super("InHouse", options);
    }

    @Override
    public AdUnitConfiguration reconfigureWithShowRate(float showRate, int period) {
        // Returns a new configuration and leaves this one's options unchanged.
        return new InHouseAdUnitConfiguration(reconfigureWithOptions(showRate, period));
    }
}
