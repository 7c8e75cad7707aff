/* Stand-in: Amazon Publisher Services (APS) SDK DTBAdResponse: a won bid; its rendering bundle names the bid and its slot. */
package com.amazon.device.ads;

import android.os.Bundle;

public class DTBAdResponse {
    public static final String BID_ID = "bid_id";
    public static final String SLOT_UUID = "slot_uuid";
    public static final String SMART_BANNER = "smart_banner";

    private final String bidId;
    private final String slotUUID;

    DTBAdResponse(String bidId, String slotUUID) {
        this.bidId = bidId;
        this.slotUUID = slotUUID;
    }

    public String getBidId() {
        return bidId;
    }

    public Bundle getRenderingBundle() {
        return getRenderingBundle(false);
    }

    public Bundle getRenderingBundle(boolean smartBanner) {
        Bundle bundle = new Bundle();
        bundle.putString(BID_ID, bidId);
        bundle.putString(SLOT_UUID, slotUUID);
        bundle.putBoolean(SMART_BANNER, smartBanner);
        return bundle;
    }
}
