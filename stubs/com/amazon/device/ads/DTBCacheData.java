/* Stand-in: Amazon Publisher Services (APS) SDK DTBCacheData: a bid request kept for AdMob's custom event, with its response. */
package com.amazon.device.ads;

public class DTBCacheData {
    private final String requestId;
    private final DTBAdRequest adRequest;
    private DTBAdResponse adResponse;
    private boolean bidRequestFailed;

    public DTBCacheData(String requestId, DTBAdRequest adRequest) {
        this.requestId = requestId;
        this.adRequest = adRequest;
    }

    public String getRequestId() { return requestId; }
    public DTBAdRequest getAdRequest() { return adRequest; }
    public DTBAdResponse getAdResponse() { return adResponse; }
    public void addResponse(DTBAdResponse response) { this.adResponse = response; }
    public boolean isBidRequestFailed() { return bidRequestFailed; }
    public void setBidRequestFailed(boolean failed) { this.bidRequestFailed = failed; }
}
