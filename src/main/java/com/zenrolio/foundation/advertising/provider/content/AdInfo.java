package com.zenrolio.foundation.advertising.provider.content;

/**
 * What a show listener learns about the ad: the name of the provider that served it.
 */
public class AdInfo {
    public static final AdInfo EmptyInfo = new AdInfo("");

    private final String providerName;

    public AdInfo(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderName() {
        return providerName;
    }

    @Override
    public String toString() {
        return "AdInfo(" + providerName + ")";
    }
}
