/*
 * Manages interstitial ad units keyed by ad unit id, each backed by an InterstitialWaterfall built
 * from its configuration. start reloads each unit's last-show time from AppSettings and starts its
 * waterfall. showAd checks the stopped flag, the purchase state and the frequency cap, then keeps
 * the activity callbacks registered while the ad is shown and records the display time in memory
 * and in AppSettings. Application pause and resume pause and resume every unit unless stop was
 * called, and the next start after stop resumes the units instead of starting them again.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.debugmenu.DebugMenu;
import app.lifecycle.ActivityLifecycleAdapter;
import app.purchase.PurchaseManager;
import app.settings.AppSettings;

import com.zenrolio.foundation.advertising.provider.content.AdInfo;
import com.zenrolio.foundation.advertising.provider.content.IAdLoadedListener;
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.advertising.provider.AdProviderRegistry;

import device.DeviceBlacklist;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import logging.LoggerFactory;
import logging.Logger;
import execution.ExecutionEnvironment;

public class BaseInterstitialAds implements InterstitialAds {
    private static final Logger logger = LoggerFactory.getLogger("BaseInterstitialAds");

    static {
        // Registers the debug toggle whose stored boolean, under the same key, isFrequencyCapped
        // reads to turn the cap off while the debug menu is enabled.
        DebugMenu.addKeyedItem(DebugMenu.adsCategory, "Disable frequency cap for Interstitial", null, "DEBUG_MENU_DISABLE_FREQ_CAP_INTER", null);
    }

    /**
     * Maps each ad unit id to the SystemClock.elapsedRealtime() value of its last display;
     * loadShowTimestamp fills it from AppSettings and onDisplay updates it.
     */
    private final Map<String, Long> showTimestamps = new HashMap<>();
    private final AppSettings storage = new AppSettings();
    /**
     * Registered only while an ad is showing. When a paused activity's class name starts with any
     * key from AdProviderRegistry.getAdActivities(), that activity is finished unless it is
     * already finishing or the filter ignores it, and the scan stops at the first matching prefix.
     */
    private final Application.ActivityLifecycleCallbacks activityCallbacks = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            String activityName = activity.getClass().getName();
            if (activityFilter == null || !activityFilter.shouldIgnoreActivity(activityName)) {
                Iterator<? extends Map.Entry<String, ?>> it = AdProviderRegistry.getAdActivities().entrySet().iterator();
                while (it.hasNext()) {
                    if (activityName.startsWith(it.next().getKey())) {
                        if (!activity.isFinishing()) {
                            BaseInterstitialAds.logger.log("Manually closing activity " + activityName);
                            activity.finish();
                        }
                        return;
                    }
                }
            }
        }
    };
    private ActivityFilter activityFilter;
    private IAdLoadedListener adLoadedListener;
    private final Map<String, InterstitialWaterfall> ads;
    /**
     * Set by stop and cleared by the next start. While it is set, lifecycle pause and resume are
     * skipped, isAdLoaded reports false and showAd fails.
     */
    private boolean stopped;

    protected BaseInterstitialAds(InterstitialConfig... configs) {
        this(false, logger, configs);
    }

    protected BaseInterstitialAds(boolean isLogEnabled, @NonNull Logger logger, InterstitialConfig... configs) {
        // At least one configuration is required.
        if (configs.length == 0) {
            throw new RuntimeException("No interstitial configurations were provided!");
        }

        ads = new HashMap<>();
        // One ExecutionEnvironment is shared by all units.
        ExecutionEnvironment environment = new ExecutionEnvironment(ApplicationDelegateBase.getInstance());
        for (InterstitialConfig configuration : configs) {
            InterstitialWaterfall ad = new InterstitialWaterfall(configuration, environment, configuration.isPoststitial(), logger);
            // Every unit's load goes to the single adLoadedListener.
            ad.setAdLoadedListener(() -> notifyAdLoaded());
            // Keyed by ad unit id, so a later configuration with the same id replaces the earlier
            // waterfall.
            ads.put(configuration.getAdUnitId(), ad);
        }
        // Only onPause and onResume do work: they pause or resume every unit unless stop has been
        // called.
        ApplicationDelegateBase.getInstance().getApplicationLifecycle().addObserver(new DefaultLifecycleObserver() {
            public void onCreate(@NonNull LifecycleOwner lifecycleOwner) {
                DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
            }

            public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
                DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
            }

            public void onPause(@NonNull LifecycleOwner lifecycleOwner) {
                if (!stopped) {
                    pauseAll();
                }
            }

            public void onResume(@NonNull LifecycleOwner lifecycleOwner) {
                if (!stopped) {
                    resumeAll();
                }
            }

            public void onStart(@NonNull LifecycleOwner lifecycleOwner) {
                DefaultLifecycleObserver.super.onStart(lifecycleOwner);
            }

            public void onStop(@NonNull LifecycleOwner lifecycleOwner) {
                DefaultLifecycleObserver.super.onStop(lifecycleOwner);
            }
        });
    }

    private void unregisterCallbacks() {
        ApplicationDelegateBase.getInstance().unregisterActivityLifecycleCallbacks(activityCallbacks);
    }

    private void reregisterCallbacks() {
        // Unregistering first keeps the callbacks from being registered twice when showAd runs
        // again before the previous show has ended.
        unregisterCallbacks();
        ApplicationDelegateBase.getInstance().registerActivityLifecycleCallbacks(activityCallbacks);
    }

    private void startAd(Activity activity, InterstitialWaterfall ad) {
        ad.start(activity);
    }

    private void notifyAdLoaded() {
        if (adLoadedListener != null) {
            adLoadedListener.onAdLoaded();
        }
    }

    private void pauseAll() {
        for (Map.Entry<String, InterstitialWaterfall> entry : ads.entrySet()) {
            entry.getValue().pause();
        }
    }

    @NonNull
    private InterstitialWaterfall getAd(@NonNull InterstitialConfig configuration) {
        InterstitialWaterfall ad = ads.get(configuration.getAdUnitId());
        if (ad == null) {
            throw new RuntimeException("Unknown Ad unit ID!");
        }
        return ad;
    }

    private void loadShowTimestamp(@NonNull InterstitialConfig configuration) {
        // A stored value of 0 means nothing was stored. A value already in memory wins over the
        // stored one, so a display recorded in this session is not replaced.
        long time = storage.getLong("inter-show-timestamp-" + configuration.getAdUnitId(), 0);
        if (time != 0 && !showTimestamps.containsKey(configuration.getAdUnitId())) {
            showTimestamps.put(configuration.getAdUnitId(), time);
        }
    }

    private void resumeAll() {
        for (Map.Entry<String, InterstitialWaterfall> entry : ads.entrySet()) {
            entry.getValue().resume();
        }
    }

    private boolean isFrequencyCapped(@NonNull InterstitialWaterfall interstitialAd, @NonNull InterstitialConfig configuration) {
        if (DebugMenu.isEnabled() && storage.getBoolean("DEBUG_MENU_DISABLE_FREQ_CAP_INTER", false)) {
            return false;
        }

        // The cap applies only when the unit is loaded and has a recorded display. The delta is in
        // whole seconds, so with a 60 second cap and a display 45.8 seconds ago the delta is 45
        // and 15 seconds remain.
        if (interstitialAd.isLoaded() && showTimestamps.containsKey(configuration.getAdUnitId())) {
            long timeDelta = (SystemClock.elapsedRealtime() - showTimestamps.get(configuration.getAdUnitId())) / 1000;
            // A negative delta, such as one from a stored elapsedRealtime value taken before a
            // reboot, is not treated as capped.
            if (timeDelta >= 0 && timeDelta < configuration.getFrequencyCapSeconds()) {
                long remainingSeconds = configuration.getFrequencyCapSeconds() - timeDelta;
                if (DebugMenu.isEnabled() && DebugMenu.isEventsToastEnabled()) {
                    Toast
                            .makeText(ApplicationDelegateBase.getInstance(), "Frequency cap, wait another " + remainingSeconds + " seconds", Toast.LENGTH_SHORT)
                            .show();
                }
                logger.logFormat("Not showing Interstitial Ad, frequency cap reached, wait another %d seconds", remainingSeconds);
                return true;
            }
        }
        return false;
    }

    @Override
    public void start(@NonNull Activity activity, InterstitialConfig... configs) {
        // Blacklisted devices start nothing, and the stopped flag is left as it is.
        if (DeviceBlacklist.isBlacklisted()) {
            logger.log("Not starting interstitial ads because device is blacklisted");
            return;
        }

        // After stop, start only clears the flag and resumes the existing units; the given configs
        // are not used.
        if (stopped) {
            stopped = false;
            resumeAll();
            return;
        }

        // Each config must match an ad unit given to the constructor, or getAd throws.
        for (InterstitialConfig configuration : configs) {
            loadShowTimestamp(configuration);
            startAd(activity, getAd(configuration));
        }
    }

    @Override
    public boolean isAdLoaded(@NonNull InterstitialConfig configuration) {
        if (stopped) {
            return false;
        }
        return getAd(configuration).isLoaded();
    }

    @Override
    public void showAd(@NonNull InterstitialConfig configuration, @NonNull OnAdShowListener listener) {
        if (stopped) {
            listener.onError("Interstitial ads is stopped.", AdInfo.EmptyInfo);
            return;
        }

        // isAdFree returns the purchase manager's ads-enabled state, so this fails with 'Already
        // purchased' when ads are not enabled.
        if (!isAdFree()) {
            listener.onError("Already purchased", AdInfo.EmptyInfo);
            return;
        }

        InterstitialWaterfall ad = getAd(configuration);
        if (isFrequencyCapped(ad, configuration)) {
            listener.onError("Failed to show due to frequency cap", AdInfo.EmptyInfo);
            return;
        }

        // The activity callbacks stay registered from here until the show ends with a dismiss or
        // an error.
        reregisterCallbacks();
        ad.show(new OnAdShowListener() {
            @Override
            public void onDismiss(@NonNull AdInfo info) {
                listener.onDismiss(info);
                unregisterCallbacks();
            }

            @Override
            public void onDisplay(@Nullable AdInfo info) {
                listener.onDisplay(info);
                // The display time is kept both in memory and in AppSettings, so loadShowTimestamp
                // can restore the cap after the app restarts.
                long timestamp = SystemClock.elapsedRealtime();
                showTimestamps.put(configuration.getAdUnitId(), timestamp);
                storage.setLong("inter-show-timestamp-" + configuration.getAdUnitId(), timestamp);
            }

            @Override
            public void onError(@NonNull String error, @NonNull AdInfo info) {
                listener.onError(error, info);
                unregisterCallbacks();
            }
        });
    }

    @Override
    public void stop() {
        // The units are paused here and resumed by the next start.
        stopped = true;
        pauseAll();
    }

    public void setActivityFilter(@Nullable ActivityFilter activityFilter) {
        this.activityFilter = activityFilter;
    }

    protected boolean isAdFree() {
        // The result is the purchase manager's ads-enabled flag; showAd proceeds only when it is
        // true.
        return PurchaseManager.getInstance().getAdsState().isAdsEnabled();
    }

    /**
     * Lets callers exclude activities, by class name, from the forced finish in activityCallbacks.
     */
    public interface ActivityFilter {
        boolean shouldIgnoreActivity(@NonNull String activityName);
    }
}
