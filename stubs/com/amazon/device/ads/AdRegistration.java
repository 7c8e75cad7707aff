/* Stand-in: Amazon Publisher Services (APS) SDK AdRegistration: the SDK's cache of bid requests made for AdMob, by request id. */
package com.amazon.device.ads;

import java.util.HashMap;
import java.util.Map;

public final class AdRegistration {
    private static final Map<String, DTBCacheData> adMobCache = new HashMap<>();

    private AdRegistration() {}

    public static DTBCacheData getAdMobCache(String requestId) {
        return adMobCache.get(requestId);
    }

    public static void addAdMobCache(String requestId, DTBCacheData data) {
        adMobCache.put(requestId, data);
    }

    public static void removeAdMobCache(String requestId) {
        adMobCache.remove(requestId);
    }
}
