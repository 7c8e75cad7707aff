/* Stand-in: Google Mobile Ads SDK (play-services-ads), not served by any registry. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
