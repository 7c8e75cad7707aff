/* Stand-in: Amazon Publisher Services (APS) SDK DTBAdInterstitialListener. */
package com.amazon.device.ads;

import android.view.View;

public interface DTBAdInterstitialListener extends DTBAdListener {
    default void onVideoCompleted(View view) {
    }
}
