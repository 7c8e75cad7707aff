/* Stand-in: Amazon Publisher Services (APS) SDK DTBAdUtil: whether a rendering bundle answers the AdMob line item that called the custom event. */
package com.amazon.device.ads;

import android.os.Bundle;

public final class DTBAdUtil {
    private DTBAdUtil() {}

    /** True when the line item names a price point and the bundle is a won bid's. */
    public static boolean validateSinglePriceAdMobCustomEvent(String serverParameter, Bundle bundle) {
        return !DtbCommonUtils.isNullOrEmpty(serverParameter) && bundle != null
                && !DtbCommonUtils.isNullOrEmpty(bundle.getString(DTBAdResponse.BID_ID));
    }
}
