/* Stand-in: Amazon Publisher Services (APS) SDK DTBAdBannerListener. */
package com.amazon.device.ads;

public interface DTBAdBannerListener extends DTBAdListener {
}
