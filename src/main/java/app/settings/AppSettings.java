/*
 * Wraps the default shared preferences of the ApplicationDelegateBase instance in typed getters
 * and setters, which return the given default when a key is absent.
 */
package app.settings;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

/**
 * Values kept in the application's default shared preferences.
 */
public final class AppSettings {
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance());

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        // apply writes to disk in the background, so the new value is readable at once but may not
        // yet be persisted if the process dies right after.
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
