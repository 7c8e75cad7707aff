/*
 * Declares the callbacks an ad unit reports: a click, a failure with details, leaving the app, a
 * received ad, and a change in a mediated provider's status.
 */
package com.zenrolio.foundation.advertising.provider.internal;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;

public interface IAdUnitListener {
    void onAdClicked();

    void onAdFailure(String errorDetails);

    void onLeaveApplication();

    void onReceivedAd();

    void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> configurationType, String name, AdStatus status);
}
