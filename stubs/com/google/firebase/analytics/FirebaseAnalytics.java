/* Stand-in: Firebase Analytics (com.google.firebase:firebase-analytics), which no registry serves here. It keeps what it is given and writes it to the log under the tag "FirebaseAnalytics". */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final Map<String, String> userProperties = new HashMap<>();
    private boolean collectionEnabled = true;
    private long sessionTimeoutMillis = 1800000L;
    private String currentScreen;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * The flag lives only in memory here, while Firebase keeps this setting across app launches.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(TAG, "Collection enabled: " + enabled);
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        sessionTimeoutMillis = milliseconds;
        Log.i(TAG, "Session timeout: " + milliseconds + " ms");
    }

    public void setUserProperty(String name, String value) {
        if (!collectionEnabled) {
            return;
        }
        userProperties.put(name, value);
        Log.i(TAG, "User property: " + name + "=" + value);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        if (!collectionEnabled) {
            return;
        }
        currentScreen = screenName;
        Log.i(TAG, "Screen: " + screenName + " (" + (screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName()) + ")");
    }

    /**
     * Any event name is logged here, while Firebase drops names that break its naming and length
     * rules.
     */
    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        StringBuilder text = new StringBuilder("Event: ").append(name);
        if (params != null) {
            text.append(' ').append('{');
            boolean first = true;
            for (String key : params.keySet()) {
                if (!first) {
                    text.append(", ");
                }
                first = false;
                text.append(key).append('=').append(params.get(key));
            }
            text.append('}');
        }
        Log.i(TAG, text.toString());
    }
}
