/*
 * All state is static and changed from lifecycle and SDK callbacks. startAds registers a process
 * lifecycle observer and activity callbacks and starts a load; stopAds removes them and drops the
 * held ad. The process observer calls onAppForeground on each start that follows a stop, and
 * onAppForeground tries the in-house ad before the held AdMob ad. onShowEnded clears the showing
 * state and loads the next ad.
 */
package com.zenrolio.foundation.advertising.admob.appopen;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zenrolio.foundation.advertising.admob.AdsRevenueData;
import com.zenrolio.foundation.advertising.admob.RevenueAdsObserver;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.FullScreenAdState;
import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration;
import com.zenrolio.foundation.advertising.inhouse.InHouseAdUnitFactory;
import com.zenrolio.foundation.android.advertising.appopen.AppOpenAdProvider;
import com.zenrolio.foundation.android.advertising.provider.AdProviderRegistry;

import app.lifecycle.ActivityLifecycleAdapter;

import logging.Logger;
import logging.LoggerFactory;

/**
 * App-open ads: while started, keeps one ad loaded and shows it over the resumed activity each time
 * the app comes back to the foreground, unless the next open is to be skipped or another
 * full-screen ad is on screen. When the in-house provider has registered its factory, its app-open
 * ad (the cross-promo) is shown instead whenever its own logic asks for it; each AdMob app-open ad
 * shown is counted in the show counter that logic reads.
 */
public final class AppOpenAdManager {
    private static final Logger logger = LoggerFactory.getLogger("AppOpenAdManager");
    /**
     * Null while stopped; isStarted reports whether it is set, and a load result for an id other
     * than the current one is discarded.
     */
    private static String adUnitId;
    private static AppOpenAd appOpenAd;
    private static boolean loading;
    /**
     * True from the start of a show until onShowEnded, for both the in-house and the AdMob ad;
     * onAppForeground shows nothing while it is set.
     */
    private static boolean showing;
    private static boolean skipNextOpen;
    private static Activity currentActivity;
    /**
     * Stays true after the first stop, so every later start counts as a return; startAds resets it
     * only when going from stopped to started.
     */
    private static boolean wentToBackground;

    private static final DefaultLifecycleObserver processObserver = new DefaultLifecycleObserver() {
        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            // The start that registering replays is no return to the foreground.
            if (wentToBackground) {
                onAppForeground();
            }
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            wentToBackground = true;
        }
    };

    private static final Application.ActivityLifecycleCallbacks activityCallbacks = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityStarted(Activity activity) {
            onActivityResumed(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The ad's own activity is never recorded, so the last app activity stays current
            // while an ad is on screen.
            if (!(activity instanceof AdActivity)) {
                currentActivity = activity;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the recorded activity clears the field; destroying an older activity leaves a
            // newer current one in place.
            if (activity == currentActivity) {
                currentActivity = null;
            }
        }
    };

    private AppOpenAdManager() {
    }

    public static void setSkipNextOpen(boolean skip) {
        skipNextOpen = skip;
    }

    public static boolean isStarted() {
        return adUnitId != null;
    }

    public static void startAds(String unitId) {
        // Starting again with the same id does nothing. A different id replaces the old one and
        // drops its held ad, but the listeners are registered only on the first start.
        if (unitId.equals(adUnitId)) {
            return;
        }
        boolean wasStarted = adUnitId != null;
        adUnitId = unitId;
        appOpenAd = null;
        if (!wasStarted) {
            wentToBackground = false;
            ProcessLifecycleOwner.get().getLifecycle().addObserver(processObserver);
            ApplicationDelegateBase.getInstance().registerActivityLifecycleCallbacks(activityCallbacks);
        }
        loadAd();
    }

    public static void stopAds() {
        if (adUnitId == null) {
            return;
        }
        adUnitId = null;
        // A load already in flight still finishes, but onAdLoaded then finds adUnitId null and the
        // following loadAd returns at once, so that ad is dropped.
        appOpenAd = null;
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(processObserver);
        ApplicationDelegateBase.getInstance().unregisterActivityLifecycleCallbacks(activityCallbacks);
    }

    private static void loadAd() {
        if (adUnitId == null || loading || appOpenAd != null) {
            return;
        }
        loading = true;
        String requested = adUnitId;
        AppOpenAd.load(ApplicationDelegateBase.getInstance(), requested, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loading = false;
                if (requested.equals(adUnitId)) {
                    appOpenAd = ad;
                } else {
                    // The id changed while loading: the ad is dropped, and since loading is
                    // already false, a load for the current id begins.
                    loadAd();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                logger.info("App open ad failed to load: %s", error.getMessage());
            }
        });
    }

    private static void onAppForeground() {
        // A skip is used up by exactly one foreground event, whether or not an ad was ready.
        if (skipNextOpen) {
            skipNextOpen = false;
            logger.info("Skipping this app open ad.");
            return;
        }
        if (showing || FullScreenAdState.getInstance().isShowing()) {
            return;
        }
        Activity activity = currentActivity;
        AppOpenAdProvider crossPromo = getInHouseAd();
        // The in-house ad goes first; if shouldShow is false or show returns false, control falls
        // through to the AdMob ad. Its end also goes to onShowEnded.
        if (activity != null && crossPromo != null && crossPromo.shouldShow()
                && crossPromo.show(activity, AppOpenAdManager::onShowEnded)) {
            showing = true;
            FullScreenAdState.getInstance().onShowStarted();
            return;
        }
        AppOpenAd ad = appOpenAd;
        if (ad == null || activity == null) {
            loadAd();
            return;
        }
        // The held ad is cleared before showing because an app-open ad is shown once; onShowEnded
        // loads its replacement.
        appOpenAd = null;
        showing = true;
        FullScreenAdState.getInstance().onShowStarted();
        ad.setOnPaidEventListener(value -> RevenueAdsObserver.INSTANCE.onRevenueEvent(new AdsRevenueData(
                value.getValueMicros(), value.getCurrencyCode(), "AdMob", ad.getResponseInfo().getMediationAdapterClassName())));
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onShowEnded();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                logger.info("App open ad failed to show: %s", error.getMessage());
                onShowEnded();
            }
        });
        ad.show(activity);
        // The counter goes up right after show is called, even when the show later fails through
        // the content callback.
        com.zenrolio.foundation.android.advertising.appopen.AppOpenAdManager.Companion.getShowCounter().increment();
    }

    /** The in-house app-open ad, made by the factory the in-house provider registered (null before). */
    private static AppOpenAdProvider getInHouseAd() {
        Class<?> factory = AdProviderRegistry.getAdUnitFactory(InHouseAdUnitConfiguration.class);
        if (factory == null) {
            return null;
        }
        try {
            // A new factory is made by reflection on each foreground through its no-argument
            // constructor; a factory without one is logged and treated as absent.
            return ((InHouseAdUnitFactory) factory.getDeclaredConstructor().newInstance()).createAppOpenAd();
        } catch (ReflectiveOperationException e) {
            logger.info("In-house app open ad not made: %s", e.getMessage());
            return null;
        }
    }

    private static void onShowEnded() {
        showing = false;
        FullScreenAdState.getInstance().onShowFinished();
        loadAd();
    }
}
