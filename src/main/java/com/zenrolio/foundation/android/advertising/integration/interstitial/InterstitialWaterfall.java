/*
 * Loads and shows interstitial ads for one configuration by wrapping an InterstitialAdsDispatcher.
 * The first start call schedules initDispatcher on a Handler; until that runs, isLoaded is false
 * and show reports an error. The dispatcher gets its units from the factory built here, which
 * reports each provider status to AndroidAdDiagnostics. pause and resume act only after start has
 * cleared the paused flag.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;
import com.zenrolio.foundation.advertising.provider.LoggingAdStatusListener;
import com.zenrolio.foundation.advertising.provider.content.AdInfo;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnitFactory;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdsDispatcher;
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;
import com.zenrolio.foundation.android.FullScreenAdState;
import com.zenrolio.foundation.android.advertising.diagnostics.AndroidAdDiagnostics;
import com.zenrolio.foundation.android.advertising.provider.AndroidAdExecutionContext;

import ads.bidding.InterstitialBidCoordinator;

import execution.ExecutionEnvironment;

import logging.Logger;

import timing.TimeSource;

import waterfall.AdUnitWaterfall;

final class InterstitialWaterfall extends AdUnitWaterfall<InterstitialAdUnit> {

    private InterstitialAdsDispatcher dispatcher;
    private Activity activity;

    private final InterstitialConfig config;
    private final IAdExecutionContext executionContext;
    private final InterstitialBidCoordinator adSettings;

    private final boolean isPoststitial;

    /**
     * Starts true and is cleared by start; while it is true, pause and resume do nothing.
     */
    private boolean paused;

    /**
     * Set by pause and cleared by resume, so a dispatcher created later by the delayed init knows
     * to pause itself at once.
     */
    private boolean inBackground;

    /**
     * Zero means start has never run; the first call sets it and schedules the dispatcher.
     */
    private long startTime;

    InterstitialWaterfall(@NonNull InterstitialConfig config, @NonNull ExecutionEnvironment app,
            boolean isPoststitial, @NonNull Logger parentLogger) {
        super(config, app, parentLogger);

        this.paused = true;
        this.isPoststitial = isPoststitial;
        this.config = config;
        this.executionContext = new AndroidAdExecutionContext(app);
        this.adSettings = new InterstitialBidCoordinator(executionContext);
    }

    private ContentAdUnitFactory<InterstitialAdUnit> createUnitFactory() {
        return new ContentAdUnitFactory<InterstitialAdUnit>() {

            @Override
            public InterstitialAdUnit create() {
                // Reads the activity field when the dispatcher asks for a unit, so it uses the
                // activity from the latest start call.
                final InterstitialAdUnit unit = config.createAdUnit(activity, executionContext, adSettings);
                unit.setAdStatusListener(new LoggingAdStatusListener(config.isPoststitial()) {

                    @Override
                    public void onStatusUpdate(String providerName, AdStatus status) {
                        super.onStatusUpdate(providerName, status);
                        // Keeps the parent listener's logging, then records the provider's status
                        // against this unit's name.
                        AndroidAdDiagnostics.getInstance().setAdProviderStatus(IAdDiagnostics.AdType.INTERSTITIAL, unit.getName(),
                                providerName, status.toString());
                    }
                });
                return unit;
            }

            @Override
            public InterstitialAdUnit createStatic() {
                return config.createStaticAdUnit(executionContext);
            }
        };
    }

    private void initDispatcher() {
        dispatcher = new InterstitialAdsDispatcher(createUnitFactory(), dispatcherContext,
                AndroidAdDiagnostics.getInstance(), isPoststitial, logger);
        dispatcher.setAdLoadedListener(InterstitialWaterfall.this::onAdLoaded);
        // The dispatcher is started only if the waterfall is not paused when the delayed init
        // runs, and is paused straight away if the activity is in the background.
        if (!paused) {
            dispatcher.start();
            if (inBackground) {
                dispatcher.pause();
            }
        }
    }

    public boolean isLoaded() {
        // False until the delayed init has created the dispatcher.
        return dispatcher != null && dispatcher.isAdLoaded();
    }

    public void pause() {
        if (paused) {
            return;
        }

        inBackground = true;
        if (dispatcher != null) {
            dispatcher.pause();
        }
    }

    public void resume() {
        if (paused) {
            return;
        }

        inBackground = false;
        if (dispatcher != null) {
            dispatcher.resume();
        }
    }

    public void show(@NonNull final OnAdShowListener listener) {
        if (dispatcher == null) {
            // Reported synchronously when start has not run or its delayed init is still pending.
            listener.onError("Interstitial ads not initialized yet (called too early).", AdInfo.EmptyInfo);
        } else {
            // Marked as started before showing; the wrapper below marks it finished after dismiss
            // or error but not on display, and always after the caller's listener has run.
            FullScreenAdState.getInstance().onShowStarted();
            dispatcher.showAd(new OnAdShowListener() {
                @Override
                public void onDisplay(AdInfo adInfo) {
                    listener.onDisplay(adInfo);
                }
                @Override
                public void onDismiss(AdInfo adInfo) {
                    listener.onDismiss(adInfo);
                    FullScreenAdState.getInstance().onShowFinished();
                }
                @Override
                public void onError(String message, AdInfo adInfo) {
                    listener.onError(message, adInfo);
                    FullScreenAdState.getInstance().onShowFinished();
                }
            });
        }
    }

    public void start(@NonNull Activity activity) {
        this.activity = activity;
        // First call: the delay covers whatever remains of 1500 after creationTime. For example,
        // created at 1000 and started at 1400 gives dt 400 and a 1100 ms delay; at dt 1500 or more
        // the delay is 0.
        if (startTime == 0) {
            startTime = TimeSource.now();
            final long dt = startTime - creationTime;
            final long delay = Math.max(0, 1500 - dt);
            // The Handler uses the calling thread's looper, and the post runs only after this
            // method returns, so initDispatcher sees paused already false even with zero delay.
            new Handler().postDelayed(this::initDispatcher, delay);
        } else {
            // Later calls only resume a dispatcher that exists and is paused; before the init has
            // run there is nothing to resume.
            if (dispatcher != null && dispatcher.isPaused()) {
                dispatcher.resume();
            }
        }
        paused = false;
    }
}
