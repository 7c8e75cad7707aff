/*
 * Detects when the previous run ended while the app was in use. Only the first startSession call
 * registers a lifecycle callback, and that callback keeps a list of activities that have started
 * but not yet stopped. When the first one starts, the callback logs CrashDetected if the store
 * still says session_active for the same version, then marks the session active. When the last one
 * stops, it clears the flag; endSession clears it directly.
 */
package app.logging;

import android.app.Activity;

import app.lifecycle.ActivityLifecycleAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import storage.SessionStore;

import analytics.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

import environment.AppEnvironment;

public final class SessionTracker {
    public static final SessionTracker instance = new SessionTracker();
    private static final SessionStore sessionStore = new SessionStore();
    /**
     * Makes repeat startSession calls return early, so a second callback is never registered.
     */
    private static boolean started;

    private SessionTracker() {
    }

    public static final SessionStore getSessionStore() {
        return sessionStore;
    }

    public static final void startSession() {
        if (started) {
            return;
        }
        started = true;
        // Read once here; the callback both compares against and stores this same value.
        final String version = ApplicationDelegateBase.getInstance().getVersionName();
        ApplicationDelegateBase.getInstance().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            private final List<Activity> activities = new ArrayList();

            @Override // app.lifecycle.ActivityLifecycleAdapter, android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStarted(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Only the step from no started activities to one runs the check: starting A and
                // then B runs the check on A, not on B.
                if (this.activities.isEmpty()) {
                    // a session still marked active for the same version means the previous run ended abnormally
                    if (SessionTracker.getSessionStore().getBoolean("session_active", false) && Intrinsics.areEqual(version, SessionTracker.getSessionStore().getString("version_code"))) {
                        AppEnvironment.getInstance().getUsageLogger().logEvent(new AnalyticsEvent("CrashDetected"));
                    }
                    // Written after the check, so the flag left by the previous run is read before
                    // it is overwritten.
                    SessionTracker.getSessionStore().putBoolean("session_active", true);
                    SessionTracker.getSessionStore().putString("version_code", version);
                }
                this.activities.add(activity);
            }

            @Override // app.lifecycle.ActivityLifecycleAdapter, android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStopped(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                this.activities.remove(activity);
                // The flag is cleared only when the list empties, so moving between activities
                // keeps it set; stopping B while A is still started leaves it true.
                if (this.activities.isEmpty()) {
                    SessionTracker.getSessionStore().storeBoolean("session_active", false);
                }
            }
        });
    }

    public static final void endSession() {
        sessionStore.putBoolean("session_active", false);
    }
}
