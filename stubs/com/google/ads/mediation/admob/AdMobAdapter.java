/* Stand-in: the AdMob network adapter, named as the key of AdMob's network extras bundle. */
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
