/* Stand-in: Unity Ads SDK entry point. The SDK is started by its AdMob mediation adapter, which this
 * build does not hold, so it reports itself initialized only once markInitialized has been called. */
package com.unity3d.ads;

public final class UnityAds {
    private static boolean initialized;

    private UnityAds() {}

    public static boolean isInitialized() {
        return initialized;
    }

    public static void markInitialized() {
        initialized = true;
    }
}
