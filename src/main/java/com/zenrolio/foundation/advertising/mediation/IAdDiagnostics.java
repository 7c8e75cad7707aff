/*
 * Receives status text for an ad unit and its provider, keyed by ad type.
 */
package com.zenrolio.foundation.advertising.mediation;

public interface IAdDiagnostics {
    enum AdType {
        BANNER, INTERSTITIAL, NATIVE, REWARDED, APP_OPEN
    }

    void setAdProviderStatus(AdType type, String adUnitName, String providerName, String status);
}
