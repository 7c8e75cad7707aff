/*
 * Holds a single listener for an ad unit and forwards each ad event to it, doing nothing while
 * none is set. Adding a listener merges it with the current one through the subclass's
 * aggregateListeners, so several listeners sit behind one object. The public
 * setMediatedProviderStatus and simulateAdFailure let outside code fire events through the same
 * null-checked protected paths.
 */
package com.zenrolio.foundation.advertising.provider.internal;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;

public abstract class AdUnitListenerAdapterBase<TListener extends IAdUnitListener> {
    private TListener listener;

    protected AdUnitListenerAdapterBase() {
    }

    public void addListener(TListener adUnitListener) {
        // On the first call the current listener is null, so what gets stored depends on how
        // aggregateListeners treats a null current value.
        this.setListener(this.aggregateListeners(this.getListener(), adUnitListener));
    }

    protected abstract TListener aggregateListeners(TListener current, TListener added);

    protected TListener getListener() {
        return this.listener;
    }

    protected void onAdClicked() {
        if (this.listener != null) {
            this.listener.onAdClicked();
        }

    }

    protected void onAdFailure(String errorDetails) {
        if (this.listener != null) {
            this.listener.onAdFailure(errorDetails);
        }

    }

    protected void onLeaveApplication() {
        if (this.listener != null) {
            this.listener.onLeaveApplication();
        }

    }

    protected void onReceivedAd() {
        if (this.listener != null) {
            this.listener.onReceivedAd();
        }

    }

    protected void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> configurationType, String name, AdStatus status) {
        if (this.listener != null) {
            this.listener.onUpdateMediatedProviderStatus(configurationType, name, status);
        }

    }

    /**
     * Clears every listener added so far, not just the last one, because all of them sit behind
     * the single stored reference.
     */
    public void removeListener() {
        this.listener = null;
    }

    protected void setListener(TListener listener) {
        this.listener = listener;
    }

    public void setMediatedProviderStatus(Class<? extends AdUnitConfiguration> configurationType, String name, AdStatus status) {
        this.onUpdateMediatedProviderStatus(configurationType, name, status);
    }

    public void simulateAdFailure(String errorDetails) {
        this.onAdFailure(errorDetails);
    }
}
