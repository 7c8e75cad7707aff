/*
 * Implements every ad unit callback as an empty method, so a subclass overrides only the events it
 * cares about and silently ignores the rest.
 */
package com.zenrolio.foundation.advertising.provider.internal;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;

public abstract class SimpleAdUnitListener implements IAdUnitListener {
    public void onAdClicked() {
    }

    public void onAdFailure(String errorDetails) {
    }

    public void onLeaveApplication() {
    }

    public void onReceivedAd() {
    }

    public void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> configurationType, String name, AdStatus status) {
    }
}
