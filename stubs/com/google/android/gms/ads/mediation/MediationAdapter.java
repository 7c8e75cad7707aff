/* Stand-in: Google Mobile Ads mediation MediationAdapter: the lifecycle of a mediated ad. */
package com.google.android.gms.ads.mediation;

public interface MediationAdapter extends MediationExtrasReceiver {
    void onDestroy();

    void onPause();

    void onResume();
}
