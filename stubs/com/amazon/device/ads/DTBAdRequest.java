/* Stand-in: Amazon Publisher Services (APS) SDK DTBAdRequest: a bid request for its slots, answered on the main looper; the system property
 * gma.nofill (true) makes it fail with "no fill", as the Google Mobile Ads stand-ins do. */
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class DTBAdRequest {
    private final List<DTBAdSize> sizes = new ArrayList<>();
    private String correlationId;
    private String slotGroup;
    private boolean refreshFlag;

    public void setCorrelationId(String correlationId) { this.correlationId = correlationId; }
    public String getCorrelationId() { return correlationId; }
    public void setSlotGroup(String slotGroup) { this.slotGroup = slotGroup; }
    public void setRefreshFlag(boolean refreshFlag) { this.refreshFlag = refreshFlag; }
    public boolean getRefreshFlag() { return refreshFlag; }

    public void setSizes(DTBAdSize... sizes) {
        this.sizes.clear();
        this.sizes.addAll(Arrays.asList(sizes));
    }

    public void loadAd(DTBAdCallback callback) {
        String slot = sizes.isEmpty() ? null : sizes.get(0).getSlotUUID();
        load(slot, callback);
    }

    public void loadSmartBanner(DTBAdCallback callback) throws DTBLoadException {
        if (slotGroup == null) {
            throw new DTBLoadException("A smart banner needs a slot group");
        }
        load(slotGroup, callback);
    }

    private void load(String slot, DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slot == null) {
                callback.onFailure(new AdError("No slot to request"));
            } else if (Boolean.getBoolean("gma.nofill")) {
                callback.onFailure(new AdError("No fill"));
            } else {
                // Unlike the APS SDK, no bid server is asked: any request with a slot wins, with a
                // random UUID as its bid id.
                callback.onSuccess(new DTBAdResponse(UUID.randomUUID().toString(), slot));
            }
        });
    }
}
