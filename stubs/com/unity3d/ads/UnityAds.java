/* Stand-in: Unity Ads SDK entry point. The SDK is started by its AdMob mediation adapter, which this
 * build does not hold, so it is never initialized here. */
package com.unity3d.ads;

public final class UnityAds {
    private static final boolean initialized = false;

    private UnityAds() {}

    public static boolean isInitialized() {
        return initialized;
    }
}
