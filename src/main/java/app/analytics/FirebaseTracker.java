/*
 * Sends analytics events, screen views and user properties to Firebase Analytics, and sends log
 * lines, context keys and exceptions to Crashlytics, as an implementation of BaseParamLogger. The
 * constructor sets everything up: it starts Firebase, turns on analytics collection, applies the
 * session timeout, the optional market name and the sampling policy from the config, and in
 * non-debug runs turns on crash collection. In non-debug runs it also registers one lifecycle
 * observer per process, tracked by a static flag that all instances share. On each app lifecycle
 * event, that observer refreshes the crash keys for visibility, foreground state, locale and
 * device settings.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.logging.BaseParamLogger;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.ExceptionHandler;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

import analytics.AnalyticsEvent;

import logging.Logger;
import logging.LoggerFactory;

import environment.AppEnvironment;

import device.DeviceUtils;

import market.MarketInfo;

public class FirebaseTracker extends BaseParamLogger {
    private static final Logger logger = LoggerFactory.getLogger(FirebaseTracker.class.getSimpleName());

    private static final int MAX_PROPERTY_LENGTH = 36;

    private final FirebaseAnalytics analytics;

    // The lifecycle observer is registered only once per process.
    private static boolean lifecycleRegistered = false;

    /**
     * Uses a default config (300-second sessions) and no market info, so no market property is
     * set.
     */
    public FirebaseTracker(Context context) {
        this(context, new TrackerConfig(), null);
    }

    public FirebaseTracker(Context context, TrackerConfig trackerConfig, MarketInfo installInfo) {
        // Firebase is initialized with the application before any Firebase instance is fetched
        // below.
        FirebaseApp.initializeApp(ApplicationDelegateBase.getInstance());
        analytics = FirebaseAnalytics.getInstance(context);
        analytics.setAnalyticsCollectionEnabled(true);
        // The config holds seconds and Firebase expects milliseconds, so the default of 300
        // becomes 300000.
        analytics.setSessionTimeoutDuration(trackerConfig.getSessionTimeout() * 1000);

        if (installInfo != null) {
            analytics.setUserProperty("marketName", installInfo.getMarketName());
        }

        setSamplingPolicy(trackerConfig.getPolicy());

        // In debug mode crash collection is turned off and no lifecycle observer is added.
        if (!AppEnvironment.getInstance().isDebugMode()) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            if (!lifecycleRegistered) {
                // The static flag keeps later trackers from adding a second observer to the same
                // application lifecycle.
                ApplicationDelegateBase.getInstance().getApplicationLifecycle().addObserver((LifecycleEventObserver) (lifecycleOwner, event) -> logLifecycleEvent(context, lifecycleOwner, event));
                lifecycleRegistered = true;
            }
        } else {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        }
    }

    /**
     * Runs on every application lifecycle event. It overwrites the same keys each time, so a later
     * crash report shows the state as of the most recent event.
     */
    private static void logLifecycleEvent(Context context, LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        final boolean visible = ApplicationDelegateBase.getInstance().getApplicationLifecycle().isStarted();
        final boolean foreground = ApplicationDelegateBase.getInstance().getApplicationLifecycle().isResumed();
        final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("appVisible", String.valueOf(visible));
        crashlytics.setCustomKey("appForeground", String.valueOf(foreground));
        crashlytics.setCustomKey("locale", Locale.getDefault().toString());
        crashlytics.setCustomKey("developerMode", String.valueOf(DeviceUtils.isDeveloperModeEnabled(context)));
        crashlytics.setCustomKey("dontKeepActivities", String.valueOf(DeviceUtils.isDontKeepActivitiesEnabled(context)));
        crashlytics.log("Application lifecycle: " + event);
    }

    /**
     * Used by setCurrentScreen when it is called off the main thread, so the update runs on the UI
     * thread.
     */
    private void showScreen(Object arg, String name) {
        analytics.setCurrentScreen((Activity) arg, name, null);
    }

    private void showScreenNamed(Object arg, String name, String className) {
        analytics.setCurrentScreen((Activity) arg, name, className);
    }

    /**
     * Value must not be null. Anything over 36 characters keeps only its first 36, so a
     * 40-character value becomes 36.
     */
    private static String truncateValue(String value) {
        if (value.length() > MAX_PROPERTY_LENGTH) {
            logger.warn("Truncated property value: %s", value);
            return value.substring(0, MAX_PROPERTY_LENGTH);
        }
        return value;
    }

    @Override
    public void setCurrentScreen(Object arg, String name) {
        // The argument must be an Activity, because the cast throws otherwise. Off the main thread
        // the call is posted to that Activity's UI thread.
        if (AppEnvironment.getInstance().isMainThread()) {
            analytics.setCurrentScreen((Activity) arg, name, null);
        } else {
            ((Activity) arg).runOnUiThread(() -> showScreen(arg, name));
        }
    }

    @Override
    public void setCurrentScreenWithClass(Object arg, String name, String className) {
        if (AppEnvironment.getInstance().isMainThread()) {
            analytics.setCurrentScreen((Activity) arg, name, className);
        } else {
            ((Activity) arg).runOnUiThread(() -> showScreenNamed(arg, name, className));
        }
    }

    @Override
    protected void handleEvent(AnalyticsEvent event) {
        logEvent(event.getName(), toBundle(event.getParameters()));
    }

    private void logEvent(String name, Bundle bundle) {
        // Only spaces are replaced, so "Sign Up" is logged as "Sign_Up".
        analytics.logEvent(name.replaceAll(" ", "_"), bundle);
    }

    @Override
    public void log(String name) {
        FirebaseCrashlytics.getInstance().log(name);
    }

    @Override
    public void addContext(String name, Object value) {
        // A null value is stored as the text "(null)" rather than being dropped.
        FirebaseCrashlytics.getInstance().setCustomKey(name, value == null ? "(null)" : value.toString());
    }

    @Override
    public void logError(String id, Throwable e) {
        // The key is set before the exception is recorded, so it holds this id at recording time.
        // A null id becomes "(null)".
        FirebaseCrashlytics.getInstance().setCustomKey("ErrorId", id == null ? "(null)" : id);
        logException(ExceptionHandler.fixDynamiteStackTrace(e));
    }

    @Override
    public void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, truncateValue(value));
    }

    @Override
    public void logException(Throwable e) {
        // The exception is recorded as non-fatal, so the app keeps running.
        FirebaseCrashlytics.getInstance().recordException(ExceptionHandler.normalizeException(e));
    }
}
