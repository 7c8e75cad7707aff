package preferences;

import android.content.Context;

import appsettings.ApplicationSettings;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

/**
 * The application cache kept in the application's private shared preferences: the application
 * settings under the cache's names.
 */
public class DefaultCache extends ApplicationSettings implements ApplicationCache {
    private static final String PREFERENCES_NAME = "application_settings";

    public DefaultCache() {
        this(ApplicationDelegateBase.getInstance());
    }

    public DefaultCache(Context context) {
        super(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    @Override
    public void putString(String key, String value) {
        setString(key, value);
    }

    public void putLong(String key, long value) {
        setLong(key, value);
    }
}
