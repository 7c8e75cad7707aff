/*
 * Stores in the app's default SharedPreferences one boolean key recording whether the consent flow
 * has started.
 */
package app.consent;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

/**
 * Whether the consent flow has run on this device; kept in the default preferences.
 */
public final class ConsentSettings {
    private static final String KEY_CONSENT_FLOW_STARTED = "consent_flow_started";

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance());
    }

    public static boolean isConsentFlowStarted() {
        // An absent key reads as false, so a fresh install counts as not started.
        return preferences().getBoolean(KEY_CONSENT_FLOW_STARTED, false);
    }

    public void setConsentFlowStarted(boolean started) {
        // apply updates memory at once and writes to disk asynchronously, so a read right after
        // sees the new value.
        preferences().edit().putBoolean(KEY_CONSENT_FLOW_STARTED, started).apply();
    }
}
