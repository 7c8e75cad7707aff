/* Stand-in: Google Mobile Ads SDK (play-services-ads), not served by any registry. */
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String responseId;
    private final String adapterClassName;

    ResponseInfo(String responseId, String adapterClassName) {
        this.responseId = responseId;
        this.adapterClassName = adapterClassName;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return adapterClassName;
    }

    /** The adapter that served the ad; its source name is the adapter's class name here. */
    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return adapterClassName == null ? null : new AdapterResponseInfo(adapterClassName, PlaceholderAds.sourceName(adapterClassName));
    }
}
