/* Stand-in: Amazon Publisher Services (APS) SDK DtbCommonUtils. */
package com.amazon.device.ads;

public final class DtbCommonUtils {
    private DtbCommonUtils() {}

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
