/* Stand-in: Amazon Publisher Services (APS) SDK DTBAdListener: the callbacks of a rendered APS ad. */
package com.amazon.device.ads;

import android.view.View;

public interface DTBAdListener {
    void onAdLoaded(View view);

    void onAdFailed(View view);

    void onAdClicked(View view);

    void onAdLeftApplication(View view);

    void onAdOpen(View view);

    void onAdClosed(View view);

    default void onImpressionFired(View view) {
    }
}
