/*
 * Typed reads and writes on one SharedPreferences, where every key passes through key(name) first;
 * ScopedApplicationSettings overrides key to map names into its own namespace. Each setter opens
 * its own editor and applies it, so each call is a separate asynchronous write.
 */
package appsettings;

import android.content.SharedPreferences;

/**
 * The application's key-value settings, kept in one SharedPreferences file.
 */
public class ApplicationSettings {
    private final SharedPreferences preferences;

    public ApplicationSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The key under which a setting is stored; scoped settings prefix it.
     */
    protected String key(String name) {
        // The base mapping is the identity, so a name is stored under itself.
        return name;
    }

    public boolean contains(String name) {
        return preferences.contains(key(name));
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        return preferences.getBoolean(key(name), defaultValue);
    }

    public void setBoolean(String name, boolean value) {
        preferences.edit().putBoolean(key(name), value).apply();
    }

    public int getInt(String name, int defaultValue) {
        return preferences.getInt(key(name), defaultValue);
    }

    public void setInt(String name, int value) {
        preferences.edit().putInt(key(name), value).apply();
    }

    public long getLong(String name, long defaultValue) {
        return preferences.getLong(key(name), defaultValue);
    }

    public void setLong(String name, long value) {
        preferences.edit().putLong(key(name), value).apply();
    }

    public float getFloat(String name, float defaultValue) {
        return preferences.getFloat(key(name), defaultValue);
    }

    public void setFloat(String name, float value) {
        preferences.edit().putFloat(key(name), value).apply();
    }

    /**
     * Doubles are kept as the bits of a long, without loss.
     */
    public double getDouble(String name, double defaultValue) {
        // contains is checked first because an absent key must yield defaultValue, and a long
        // default cannot encode an arbitrary double default. For example, setDouble(0.1) followed
        // by getDouble returns exactly 0.1, which a float could not hold.
        return contains(name) ? Double.longBitsToDouble(preferences.getLong(key(name), 0L)) : defaultValue;
    }

    public void setDouble(String name, double value) {
        // Raw bits keep every value, NaN payloads included, exactly as written. getLong on the
        // same name returns the bit pattern, not the number.
        preferences.edit().putLong(key(name), Double.doubleToRawLongBits(value)).apply();
    }

    public String getString(String name, String defaultValue) {
        return preferences.getString(key(name), defaultValue);
    }

    public void setString(String name, String value) {
        preferences.edit().putString(key(name), value).apply();
    }

    public java.util.Set<String> getStringSet(String name, java.util.Set<String> defaultValue) {
        return preferences.getStringSet(key(name), defaultValue);
    }

    public void setStringSet(String name, java.util.Set<String> value) {
        preferences.edit().putStringSet(key(name), value).apply();
    }

    public void remove(String name) {
        preferences.edit().remove(key(name)).apply();
    }

    /**
     * Lets a subclass share this file; ScopedApplicationSettings passes it to its own constructor.
     */
    protected final SharedPreferences getPreferences() {
        return preferences;
    }
}
