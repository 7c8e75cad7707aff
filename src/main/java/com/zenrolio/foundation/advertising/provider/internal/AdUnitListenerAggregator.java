/*
 * Fans each ad event out to a list of listeners in the order they were added, so a group of
 * listeners can stand in for one. The static add helper builds such groups step by step. It
 * returns the lone listener when there is nothing to combine, grows an existing aggregator of the
 * requested type in place, or creates a new one holding both listeners.
 */
package com.zenrolio.foundation.advertising.provider.internal;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AdUnitListenerAggregator<TListener extends IAdUnitListener> implements IAdUnitListener {
    private List<TListener> adUnitListeners = new ArrayList();

    protected AdUnitListenerAggregator() {
    }

    /**
     * Example: add(T, null, a) returns a; add(T, a, b) returns a new T holding [a, b]; add(T,
     * thatT, c) appends c to that same instance and returns it. Because the instance is reused,
     * callers holding the earlier result see the new listener too.
     */
    protected static <TListener extends IAdUnitListener> TListener add(Class<? extends AdUnitListenerAggregator<TListener>> aggregatorType, TListener adUnitListener1, TListener adUnitListener2) {
        if (adUnitListener1 == null) {
            return adUnitListener2;
        } else {
            AdUnitListenerAggregator<TListener> adUnitListenerAggregator = null;
            if (aggregatorType.isInstance(adUnitListener1)) {
                adUnitListenerAggregator = (AdUnitListenerAggregator)adUnitListener1;
            } else {
                try {
                    // Reflection needs aggregatorType to have a no-argument constructor that it
                    // can call.
                    adUnitListenerAggregator = (AdUnitListenerAggregator)aggregatorType.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                adUnitListenerAggregator.add(adUnitListener1);
            }

            adUnitListenerAggregator.add(adUnitListener2);
            // The unchecked cast relies on the aggregator type also implementing TListener.
            return (TListener) adUnitListenerAggregator;
        }
    }

    private void add(TListener adUnitListener) {
        this.adUnitListeners.add(adUnitListener);
    }

    /**
     * Exposes the live list, so subclasses that dispatch extra callbacks reach the listeners in
     * insertion order.
     */
    protected Iterable<TListener> getAdUnitListeners() {
        return this.adUnitListeners;
    }

    public void onAdClicked() {
        Iterator iterator = this.adUnitListeners.iterator();

        while(iterator.hasNext()) {
            TListener listener = (TListener) iterator.next();
            listener.onAdClicked();
        }

    }

    public void onAdFailure(String errorDetails) {
        Iterator iterator = this.adUnitListeners.iterator();

        while(iterator.hasNext()) {
            TListener listener = (TListener) iterator.next();
            listener.onAdFailure(errorDetails);
        }

    }

    public void onLeaveApplication() {
        Iterator iterator = this.adUnitListeners.iterator();

        while(iterator.hasNext()) {
            TListener listener = (TListener) iterator.next();
            listener.onLeaveApplication();
        }

    }

    public void onReceivedAd() {
        Iterator iterator = this.adUnitListeners.iterator();

        while(iterator.hasNext()) {
            TListener listener = (TListener) iterator.next();
            listener.onReceivedAd();
        }

    }

    public void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> configurationType, String name, AdStatus status) {
        Iterator iterator = this.adUnitListeners.iterator();

        while(iterator.hasNext()) {
            TListener listener = (TListener) iterator.next();
            listener.onUpdateMediatedProviderStatus(configurationType, name, status);
        }

    }
}
