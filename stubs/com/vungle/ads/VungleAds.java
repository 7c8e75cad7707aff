/* Stand-in: Vungle (Liftoff) SDK entry point. The SDK is started by its AdMob mediation adapter, which
 * this build does not hold, so it is never initialized here. */
package com.vungle.ads;

public final class VungleAds {
    public static final Companion Companion = new Companion();
    private static final boolean initialized = false;

    private VungleAds() {}

    public static final class Companion {
        private Companion() {}

        public boolean isInitialized() {
            return initialized;
        }
    }
}
