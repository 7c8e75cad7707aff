/*
 * Describes a Pangle banner ad unit with a caller-chosen size. The base AdUnitConfiguration
 * receives the app string and options, while the size is stored here and reported as the actual ad
 * size. The id is the fixed provider name that also appears in the AdUnitProvider annotation.
 * Reconfiguring the show rate yields a separate instance.
 */
package com.zenrolio.foundation.advertising.admob.adapter.pangle;

import app.geometry.Size;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider;

@AdUnitProvider(name="Pangle")
public final class PangleBannerAdUnitConfiguration
extends AdUnitConfiguration {
    private final String app;
    private final Size adSizeDp;

    /**
     * When the mask marks options as omitted, AdUnitOptions.Default is used instead; the marker
     * itself plays no part.
     */
    public PangleBannerAdUnitConfiguration(String app, Size adSizeDp, AdUnitOptions options, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask marks the options argument as omitted
        this(app, adSizeDp, (defaultsMask & 4) != 0 ? AdUnitOptions.Default : options);
    }

    public PangleBannerAdUnitConfiguration(String app, Size adSizeDp, AdUnitOptions options) {
        super(app, options);
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(adSizeDp, "adSizeDp");
        Intrinsics.checkNotNullParameter(options, "options");
        this.app = app;
        this.adSizeDp = adSizeDp;
    }

    @Override
    public Size getActualAdSize() {
        return this.adSizeDp;
    }

    @Override
    public String getId() {
        return "Pangle";
    }

    @Override
    public AdUnitConfiguration reconfigureWithShowRate(float showRate, int period) {
        // The new object shares app and size with this one and takes its options from
        // reconfigureWithOptions, leaving this instance as it was.
        return new PangleBannerAdUnitConfiguration(this.app, this.adSizeDp, this.reconfigureWithOptions(showRate, period));
    }
}
