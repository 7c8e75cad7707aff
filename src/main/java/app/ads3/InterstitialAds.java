/*
 * Holds the app's interstitial ads as a lazily created singleton built on BaseInterstitialAds with
 * three AdMob configurations. Companion.initialize creates the instance once and installs an
 * activity filter; later calls leave the existing instance alone. Until initialize has run,
 * Companion.getInterstitialAds returns a new NullInterstitialAds on each call, so callers never
 * get null. The configurations are static and exist before any instance, which lets AdsProvider
 * read the tertiary one without initializing.
 */
package app.ads3;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.zenrolio.foundation.advertising.admob.interstitial.AdMobInterstitialAdConfiguration;
import com.zenrolio.foundation.android.advertising.integration.interstitial.BaseInterstitialAds;
import com.zenrolio.foundation.android.advertising.integration.interstitial.NullInterstitialAds;

public final class InterstitialAds extends BaseInterstitialAds {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until Companion.initialize runs; setInstance can also replace or clear it directly.
     */
    private static InterstitialAds instance;
    /**
     * The second constructor argument is true only for the secondary configuration; all three go
     * to the base class in primary, secondary, tertiary order.
     */
    private static final AdMobInterstitialAdConfiguration primaryConfig = new AdMobInterstitialAdConfiguration("ca-app-pub-0000000000000000/0000000003", false);
    private static final AdMobInterstitialAdConfiguration secondaryConfig = new AdMobInterstitialAdConfiguration("ca-app-pub-0000000000000000/0000000004", true);
    private static final AdMobInterstitialAdConfiguration tertiaryConfig = new AdMobInterstitialAdConfiguration("ca-app-pub-0000000000000000/0000000005", false);

    public InterstitialAds() {
        super(primaryConfig, secondaryConfig, tertiaryConfig);
    }

    public static final InterstitialAds getInstance() {
        return instance;
    }

    public static final AdMobInterstitialAdConfiguration getPrimaryConfig() {
        return primaryConfig;
    }

    public static final AdMobInterstitialAdConfiguration getSecondaryConfig() {
        return secondaryConfig;
    }

    public static final AdMobInterstitialAdConfiguration getTertiaryConfig() {
        return tertiaryConfig;
    }

    public static final void setInstance(InterstitialAds interstitialAds) {
        instance = interstitialAds;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Activities from Google's auth package are excluded
        private static final boolean isGoogleAuthActivity(String activityClassName) {
            // A plain prefix match, so any class in that package or a subpackage returns true; a
            // null name would throw NullPointerException.
            return activityClassName.startsWith("com.google.android.gms.auth");
        }

        public final com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAds getInterstitialAds() {
            com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAds instance = InterstitialAds.getInstance();
            return instance == null ? new NullInterstitialAds() : instance;
        }

        public final AdMobInterstitialAdConfiguration getPrimaryConfig() {
            return InterstitialAds.getPrimaryConfig();
        }

        public final AdMobInterstitialAdConfiguration getSecondaryConfig() {
            return InterstitialAds.getSecondaryConfig();
        }

        public final AdMobInterstitialAdConfiguration getTertiaryConfig() {
            return InterstitialAds.getTertiaryConfig();
        }

        public final void initialize() {
            if (InterstitialAds.getInstance() == null) {
                InterstitialAds interstitialAds = new InterstitialAds();
                // The filter is set before setInstance publishes the object, so getInterstitialAds
                // never returns it without the filter.
                interstitialAds.setActivityFilter(s -> isGoogleAuthActivity(s));
                InterstitialAds.setInstance(interstitialAds);
            }
        }
    }
}
