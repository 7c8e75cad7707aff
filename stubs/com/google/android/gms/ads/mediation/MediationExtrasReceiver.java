/* Stand-in: Google Mobile Ads mediation MediationExtrasReceiver: an adapter that takes network extras. */
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
