/* Stand-in: Amazon Publisher Services (APS) SDK DTBAdCallback: the end of a bid request. */
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse response);
}
