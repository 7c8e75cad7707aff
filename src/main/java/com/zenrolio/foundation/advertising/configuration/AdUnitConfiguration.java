package com.zenrolio.foundation.advertising.configuration;

import app.geometry.Size;

/**
 * The configuration of one provider's ad unit: the provider's app or unit id and how often it is
 * shown.
 */
public abstract class AdUnitConfiguration {
    private final String app;
    private final AdUnitOptions options;

    protected AdUnitConfiguration() {
        this(null, AdUnitOptions.Default);
    }

    protected AdUnitConfiguration(String app, AdUnitOptions options) {
        this.app = app;
        this.options = options;
    }

    public String getApp() {
        return app;
    }

    public AdUnitOptions getOptions() {
        return options;
    }

    /**
     * The provider's name from the class's AdUnitProvider annotation, else the class name.
     */
    public String getId() {
        AdUnitProvider provider = getClass().getAnnotation(AdUnitProvider.class);
        return provider != null ? provider.name() : getClass().getSimpleName();
    }

    /**
     * The size in dp of the ads this unit shows; ZERO when it has no fixed size.
     */
    public Size getActualAdSize() {
        return Size.ZERO;
    }

    /**
     * A copy of this configuration shown at the given rate over the period.
     */
    public abstract AdUnitConfiguration reconfigureWithShowRate(float showRate, int period);

    protected AdUnitOptions reconfigureWithOptions(float showRate, int period) {
        return new AdUnitOptions(showRate, period);
    }
}
