/*
 * Declares typed reads and writes of string, boolean and int settings under string keys. Each read
 * takes a fallback value from the caller.
 */
package preferences;

/**
 * Key-value storage of the application's own settings.
 */
public interface ApplicationCache {
    String getString(String key, String defaultValue);

    void putString(String key, String value);

    boolean getBoolean(String key, boolean defaultValue);

    void setBoolean(String key, boolean value);

    int getInt(String key, int defaultValue);

    void setInt(String key, int value);
}
