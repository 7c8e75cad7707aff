/* Stand-in: Vungle (Liftoff) SDK entry point. The SDK is started by its AdMob mediation adapter, which
 * this build does not hold, so it reports itself initialized only once markInitialized has been called. */
package com.vungle.ads;

public final class VungleAds {
    public static final Companion Companion = new Companion();
    private static boolean initialized;

    private VungleAds() {}

    public static final class Companion {
        private Companion() {}

        public boolean isInitialized() {
            return initialized;
        }

        public void markInitialized() {
            initialized = true;
        }
    }
}
