/* Stand-in: Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry serves here. It keeps the custom keys and breadcrumbs it is given and writes them, and each recorded exception with its stack, to the log under the tag "FirebaseCrashlytics". */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private final Map<String, String> customKeys = new HashMap<>();
    private final List<String> breadcrumbs = new ArrayList<>();
    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(TAG, "Collection enabled: " + enabled);
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
        Log.i(TAG, "Custom key: " + key + "=" + value);
    }

    public synchronized void log(String message) {
        breadcrumbs.add(message);
        Log.i(TAG, "Log: " + message);
    }

    /**
     * Writes the exception with the custom keys set so far; a report is only kept while
     * collection is enabled.
     */
    public synchronized void recordException(Throwable throwable) {
        if (!collectionEnabled) {
            Log.i(TAG, "Collection disabled, not recorded: " + throwable);
            return;
        }
        Log.e(TAG, "Recorded exception (keys " + customKeys + ")", throwable);
    }
}
