/* Stand-in: Google Mobile Ads mediation MediationInterstitialAdConfiguration: what an interstitial
 * adapter is given to load (context, server parameters of the ad source, the request's extras). */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationInterstitialAdConfiguration {
    private final Context context;
    private final Bundle serverParameters;
    private final Bundle mediationExtras;

    public MediationInterstitialAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras) {
        this.context = context;
        this.serverParameters = serverParameters;
        this.mediationExtras = mediationExtras;
    }

    public Context getContext() { return context; }
    public Bundle getServerParameters() { return serverParameters; }
    public Bundle getMediationExtras() { return mediationExtras; }
}
