/* Stand-in: Google Mobile Ads SDK (play-services-ads), not served by any registry. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static boolean initialized;
    private static boolean appMuted;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = System.currentTimeMillis();
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            int latency = (int) (System.currentTimeMillis() - start);
            Map<String, AdapterStatus> statuses = new HashMap<>();
            // One status, always READY, is reported here, whereas the SDK lists each mediation
            // adapter with its own state.
            statuses.put(MobileAds.class.getName(), new AdapterStatus() {
                @Override
                public State getInitializationState() {
                    return State.READY;
                }

                @Override
                public String getDescription() {
                    return "Stand-in ready";
                }

                @Override
                public int getLatency() {
                    return latency;
                }
            });
            Map<String, AdapterStatus> result = Collections.unmodifiableMap(statuses);
            if (listener != null) {
                listener.onInitializationComplete(() -> result);
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Only stored in this stub; the SDK also mutes the audio of the ads it shows.
     */
    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }

    public static boolean isAppMuted() {
        return appMuted;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        // The inspector only opens for test devices; this stand-in has no inspector UI, so it
        // closes at once.
        AdInspectorError error = requestConfiguration.getTestDeviceIds().isEmpty()
                ? new AdInspectorError(AdInspectorError.ERROR_CODE_NOT_IN_TEST_MODE, "Not in test mode.", "com.google.android.gms.ads")
                : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdInspectorClosed(error));
    }
}
