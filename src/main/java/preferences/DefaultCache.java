package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

/**
 * The application cache kept in the application's private shared preferences.
 */
public class DefaultCache implements ApplicationCache {
    private static final String PREFERENCES_NAME = "application_settings";
    private final SharedPreferences preferences;

    public DefaultCache() {
        this(ApplicationDelegateBase.getInstance());
    }

    public DefaultCache(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
