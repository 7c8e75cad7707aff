/* Stand-in: Google Mobile Ads mediation MediationAdRequest: what a mediated request carries. */
package com.google.android.gms.ads.mediation;

import java.util.Set;

public interface MediationAdRequest {
    Set<String> getKeywords();

    boolean isTesting();
}
