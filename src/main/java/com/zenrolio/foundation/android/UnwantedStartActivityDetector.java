/*
 * Decides whether an activity start may go ahead. An intent passes when it is marked as allowed,
 * when a user interaction happened within the grace window, or when a registered filter accepts
 * it. A blocked intent is logged and, in debug builds, also shown as a toast. The application and
 * activity start overrides consult the singleton, and recordUserInteraction opens a ten-second
 * window.
 */
package com.zenrolio.foundation.android;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import logging.Logger;
import logging.LoggerFactory;

import environment.AppEnvironment;

import java.util.ArrayList;

public class UnwantedStartActivityDetector {
    private static final String ALLOW_START_ACTIVITY = "allow_start_activity";
    private static UnwantedStartActivityDetector instance = null;
    private static long lastUserInteraction;
    /**
     * Stays 0 until recordUserInteraction first runs, so until then only the bypass flag, the
     * extra and the filters can allow a start.
     */
    private static long graceMillis;
    private static final Logger log = LoggerFactory.getLogger("UnwantedStartActivityDetector");
    private boolean bypassed;
    private final ArrayList<StartIntentFilter> filters = new ArrayList<>();

    // Returns true when the intent may be started.
    private boolean shouldBlock(Intent intent) {
        boolean allowed = false;
        if (intent == null) {
            log.warn("Received NULL intent!");
            return false;
        }
        if (bypassed || intent.getBooleanExtra(ALLOW_START_ACTIVITY, false)) {
            return true;
        }
        // With an interaction recorded at 5000 ms and a grace of 10000 ms, starts are allowed
        // while elapsedRealtime is below 15000.
        if (lastUserInteraction + graceMillis > SystemClock.elapsedRealtime()) {
            return true;
        }
        for (StartIntentFilter filter : filters) {
            try {
                // A filter that throws leaves allowed false, and the next filter is tried.
                allowed = filter.accepts(intent);
            } catch (Exception e) {
                log.error("Failed checking whitelist filter for intent: " + intent, e);
            }
            if (allowed) {
                break;
            }
        }
        if (!allowed) {
            String reason = lastUserInteraction == 0L ? "no user interaction"
                    : SystemClock.elapsedRealtime() - lastUserInteraction + "ms since last user interaction";
            log.warn("Starting intent blocked (%s).\nIntent: %s", reason, intent.toString());
            if (AppEnvironment.getInstance().isDebug()) {
                // The toast is posted to the main looper because Toast needs a looper thread.
                new Handler(Looper.getMainLooper()).post(() -> showBlockedToast(intent));
            }
        }
        return allowed;
    }

    private static void showBlockedToast(Intent intent) {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(ApplicationDelegateBase.getInstance(), "Starting intent blocked.\nIntent: " + intent, 1).show();
    }

    public static UnwantedStartActivityDetector getInstance() {
        if (instance == null) {
            instance = new UnwantedStartActivityDetector();
        }
        return instance;
    }

    private UnwantedStartActivityDetector() {
        this.filters.add(new StartIntentFilter() {
            @Override
            public boolean accepts(Intent intent) {
                ComponentName component = intent.getComponent();
                // Accepts only explicit intents whose target class lies under the
                // com.zenrolio.foundation.android prefix; implicit intents have no component and
                // fail.
                return component != null && component.getClassName().startsWith("com.zenrolio.foundation.android");
            }
        });
        this.filters.add(new StartIntentFilter() {
            @Override
            public boolean accepts(Intent intent) {
                String className = ApplicationDelegateBase.getInstance().getClass().getCanonicalName();
                ComponentName component = intent.getComponent();
                if (className == null || component == null) {
                    return false;
                }
                // The prefix is the application class's package, cut at its last '.', so
                // "com.example.app.MyApp" gives "com.example.app".
                return component.getClassName().startsWith(className.substring(0, className.lastIndexOf(46)));
            }
        });
    }

    public boolean canStart(Intent intent) {
        return shouldBlock(intent);
    }

    public boolean canStartAll(Intent[] intents) {
        // Stops at the first blocked intent, so later ones are neither checked nor logged; an
        // empty array passes.
        for (Intent intent : intents) {
            if (!shouldBlock(intent)) {
                return false;
            }
        }
        return true;
    }

    public void recordUserInteraction() {
        lastUserInteraction = SystemClock.elapsedRealtime();
        // Each interaction restarts the window at ten seconds from now.
        graceMillis = 10000L;
    }

    public void addFilter(StartIntentFilter filter) {
        filters.add(filter);
    }

    public void allowStart(Intent intent) {
        // The extra makes shouldBlock accept this intent before the time window and the filters
        // are consulted.
        intent.putExtra(ALLOW_START_ACTIVITY, true);
    }
}
