package appsettings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The application's settings, kept in its "application_settings" preferences.
 */
public class ApplicationSettings {
    private final SharedPreferences preferences;

    public ApplicationSettings(Context context) {
        this.preferences = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    public void putStringSet(String key, Set<String> value) {
        preferences.edit().putStringSet(key, value).apply();
    }
}
