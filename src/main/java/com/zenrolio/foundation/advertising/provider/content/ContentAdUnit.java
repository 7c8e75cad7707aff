/*
 * Subclasses run loadAd and showAd against their network and report results only through the
 * protected notify methods. Each of these methods updates the loaded flag where the event changes
 * it, logs a status to the optional LoggingAdStatusListener, and then calls the optional
 * AdUnitListener.
 */
package com.zenrolio.foundation.advertising.provider.content;

import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.LoggingAdStatusListener;

/**
 * A full-screen ad unit: loads one ad, shows it once, and reports through its AdUnitListener and
 * status listener.
 */
public abstract class ContentAdUnit {
    private final String name;
    private AdUnitListener<ContentAdUnit> adUnitListener;
    private LoggingAdStatusListener adStatusListener;
    /**
     * True from a successful load until the ad is shown or an error is reported; dismissal leaves
     * it false.
     */
    private boolean loaded;

    protected ContentAdUnit(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The network that served the ad, once loaded. */
    public abstract String getMediatedAdName();

    public abstract void loadAd();

    public abstract void showAd();

    public boolean isLoaded() {
        return loaded;
    }

    @SuppressWarnings("unchecked")
    public void setAdUnitListener(AdUnitListener<? extends ContentAdUnit> listener) {
        // Stored under the base type so the notify methods can pass this unit to a listener
        // written for a subclass.
        adUnitListener = (AdUnitListener<ContentAdUnit>) listener;
    }

    public void setAdStatusListener(LoggingAdStatusListener listener) {
        adStatusListener = listener;
    }

    /**
     * Does nothing without a status listener. The name is read at call time, so once the ad has
     * loaded it reflects the serving network.
     */
    protected void updateStatus(AdStatus status) {
        if (adStatusListener != null) {
            adStatusListener.onStatusUpdate(getMediatedAdName(), status);
        }
    }

    protected void notifyLoaded() {
        // The flag and status are updated before the listener runs, so onLoad already sees
        // isLoaded as true.
        loaded = true;
        updateStatus(AdStatus.received());
        if (adUnitListener != null) {
            adUnitListener.onLoad(this);
        }
    }

    protected void notifyError(AdError error) {
        loaded = false;
        updateStatus(AdStatus.failed(error.getMessage()));
        if (adUnitListener != null) {
            adUnitListener.onError(this, error);
        }
    }

    protected void notifyDisplay() {
        loaded = false;
        updateStatus(AdStatus.showing());
        if (adUnitListener != null) {
            adUnitListener.onDisplay(this);
        }
    }

    protected void notifyUserEarnedReward() {
        if (adUnitListener != null) {
            adUnitListener.onUserEarnedReward(this);
        }
    }

    protected void notifyDismiss() {
        updateStatus(AdStatus.dismissing());
        if (adUnitListener != null) {
            adUnitListener.onDismiss(this);
        }
    }
}
