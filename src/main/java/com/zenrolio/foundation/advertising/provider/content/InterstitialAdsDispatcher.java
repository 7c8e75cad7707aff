/*
 * A single listener per unit drives the cycle. requestAd creates a unit from the factory and loads
 * it, onLoad marks it ready, and showAd plays it. onDismiss then clears the unit and requests
 * another at once, while onError clears it and requests another after a delay on the context's
 * handler. current holds the unit to show, and loading holds the one whose load is in flight.
 */
package com.zenrolio.foundation.advertising.provider.content;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;

import logging.Logger;

/**
 * Keeps one interstitial unit loading or loaded. A failed load is retried after
 * RETRY_DELAY_MILLIS; after a show ends, the next unit is loaded. While paused, nothing new is
 * requested.
 */
public class InterstitialAdsDispatcher {
    /**
     * 30 seconds between a failure and the next request.
     */
    static final long RETRY_DELAY_MILLIS = 30_000L;

    private final ContentAdUnitFactory<InterstitialAdUnit> factory;
    private final IAdExecutionContext context;
    private final IAdDiagnostics diagnostics;
    private final boolean isPoststitial;
    private final Logger logger;
    /**
     * A single Runnable instance, so pause can remove the same callback that onError posted.
     */
    private final Runnable retry = this::requestAd;

    private IAdLoadedListener adLoadedListener;
    private InterstitialAdUnit current;
    private InterstitialAdUnit loading;
    private OnAdShowListener showListener;
    private boolean started;
    private boolean paused;

    public InterstitialAdsDispatcher(ContentAdUnitFactory<InterstitialAdUnit> factory, IAdExecutionContext context,
            IAdDiagnostics diagnostics, boolean isPoststitial, Logger logger) {
        this.factory = factory;
        this.context = context;
        this.diagnostics = diagnostics;
        this.isPoststitial = isPoststitial;
        this.logger = logger;
    }

    public void setAdLoadedListener(IAdLoadedListener listener) {
        adLoadedListener = listener;
    }

    public void start() {
        started = true;
        paused = false;
        requestAd();
    }

    public void pause() {
        paused = true;
        context.getHandler().removeCallbacks(retry);
    }

    public void resume() {
        if (!started) {
            return;
        }
        paused = false;
        requestAd();
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isAdLoaded() {
        // A unit that is still loading or has already been shown counts as not loaded, since its
        // loaded flag turns false on display.
        return current != null && current.isLoaded();
    }

    public void showAd(OnAdShowListener listener) {
        if (!isAdLoaded()) {
            // The listener is told at once, and showListener is left as it was.
            listener.onError("No interstitial ad loaded.", AdInfo.EmptyInfo);
            return;
        }
        showListener = listener;
        current.showAd();
    }

    private void requestAd() {
        // Skips while paused, while a load is in flight, or while a loaded unit waits to be shown,
        // so at most one unit loads at a time.
        if (paused || loading != null || isAdLoaded()) {
            return;
        }
        InterstitialAdUnit unit = factory.create();
        // current is replaced right away, so isAdLoaded stays false until this unit reports its
        // load.
        current = unit;
        loading = unit;
        unit.setAdUnitListener(new AdUnitListener<InterstitialAdUnit>() {
            @Override
            public void onLoad(InterstitialAdUnit adUnit) {
                loading = null;
                logger.info("Interstitial %s loaded from %s", adUnit.getName(), adUnit.getMediatedAdName());
                if (adLoadedListener != null) {
                    adLoadedListener.onAdLoaded();
                }
            }

            @Override
            public void onError(InterstitialAdUnit adUnit, AdError error) {
                // Taken and cleared first, so a failed show is reported to its own listener once
                // and never to a later show.
                OnAdShowListener listener = showListener;
                showListener = null;
                loading = null;
                current = null;
                if (listener != null) {
                    // The unit failed while showing.
                    listener.onError(error.getMessage(), new AdInfo(adUnit.getMediatedAdName()));
                } else {
                    logger.info("Interstitial %s failed to load: %s", adUnit.getName(), error.getMessage());
                }
                // Posted even after a failed show; a retry that fires while paused returns at once
                // in requestAd.
                context.getHandler().postDelayed(retry, RETRY_DELAY_MILLIS);
            }

            @Override
            public void onDisplay(InterstitialAdUnit adUnit) {
                if (showListener != null) {
                    showListener.onDisplay(new AdInfo(adUnit.getMediatedAdName()));
                }
            }

            @Override
            public void onDismiss(InterstitialAdUnit adUnit) {
                OnAdShowListener listener = showListener;
                showListener = null;
                // A newer unit may already be current, because resume can request one while this
                // one is showing with its loaded flag false, so only this unit is cleared.
                if (current == adUnit) {
                    current = null;
                }
                if (listener != null) {
                    listener.onDismiss(new AdInfo(adUnit.getMediatedAdName()));
                }
                // Loads the next unit after every dismissal, unless the dispatcher is paused.
                requestAd();
            }
        });
        unit.loadAd();
    }
}
