/*
 * Keeps the app's native ad controller as a static instance built on NativeAdController with an
 * AdMob native configuration and default settings. Companion.initialize creates it from a given
 * Context. AdsProvider reads it through Companion.getInstance and uses FallbackNativeAdController
 * while it is still null. The private constructor is reached only through the public one taking a
 * DefaultConstructorMarker, which initialize calls with null.
 */
package app.ads3;

import android.content.Context;

import app.nativedefaults.DefaultNativeAdSettings;
import app.nativesettings.NativeAdSettings;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.zenrolio.foundation.advertising.admob.nativead.AdMobNativeAdConfiguration;
import com.zenrolio.foundation.android.advertising.integration.nativeads.NativeAdConfiguration;
import com.zenrolio.foundation.android.advertising.integration.nativeads.NativeAdController;

public final class NativeAds extends NativeAdController {
    public static final Companion Companion = new Companion(null);
    private static NativeAds instance;

    public NativeAds(Context context, NativeAdConfiguration configuration, NativeAdSettings settings, DefaultConstructorMarker marker) {
        this(context, configuration, settings);
    }

    public static final NativeAds getInstance() {
        return instance;
    }

    public static final void setInstance(NativeAds nativeAds) {
        instance = nativeAds;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NativeAds getInstance() {
            return NativeAds.getInstance();
        }

        public final void initialize(Context context) {
            // Unlike InterstitialAds there is no null check: each call builds and stores a new
            // controller, replacing any earlier one.
            setInstance(new NativeAds(context, new AdMobNativeAdConfiguration("ca-app-pub-0000000000000000/0000000006"), new DefaultNativeAdSettings(), null));
        }
    }

    private NativeAds(Context context, NativeAdConfiguration configuration, NativeAdSettings settings) {
        super(context, configuration, settings);
    }
}
