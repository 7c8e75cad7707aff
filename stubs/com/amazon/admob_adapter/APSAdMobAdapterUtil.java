/* Stand-in: the APS AdMob adapter's request helper (part of Amazon's adapter library, not in this
 * repository): a bid request for a custom event's extras. */
package com.amazon.admob_adapter;

import android.os.Bundle;

import com.amazon.device.ads.DTBAdRequest;

final class APSAdMobAdapterUtil {
    private APSAdMobAdapterUtil() {}

    static DTBAdRequest createDtbAdRequest(Bundle serverExtras) {
        return new DTBAdRequest();
    }
}
