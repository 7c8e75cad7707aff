/*
 * An immutable value holding an ad unit's show rate and period, compared by both fields.
 */
package com.zenrolio.foundation.advertising.configuration;

/**
 * How often an ad unit is shown: at the show rate (0 to 1), counted over the period.
 */
public final class AdUnitOptions {
    /**
     * A rate of 1 over a period of 1, used when a configuration is built without options.
     */
    public static final AdUnitOptions Default = new AdUnitOptions(1f, 1);

    private final float showRate;
    private final int period;

    public AdUnitOptions(float showRate, int period) {
        this.showRate = showRate;
        this.period = period;
    }

    public float getShowRate() {
        return showRate;
    }

    public int getPeriod() {
        return period;
    }

    @Override
    public boolean equals(Object other) {
        // Rates are compared with ==, so (0.5, 4) matches (0.5, 4) but not (0.5, 2) or (0.25, 4).
        return other instanceof AdUnitOptions && ((AdUnitOptions) other).showRate == showRate && ((AdUnitOptions) other).period == period;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(showRate) * 31 + period;
    }

    @Override
    public String toString() {
        return "AdUnitOptions(showRate=" + showRate + ", period=" + period + ")";
    }
}
