package usage;

import android.content.SharedPreferences;

/**
 * How often the app has been launched, and whether the user turned the rating prompt off.
 */
public final class LaunchStatistics {
    private static final String KEY_LAUNCH_COUNT = "APP_LAUNCH_COUNT";
    private static final String KEY_RATING_DISABLED = "RATING_DISABLED";

    private final SharedPreferences preferences;

    public LaunchStatistics(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public int getLaunchCount() {
        return preferences.getInt(KEY_LAUNCH_COUNT, 0);
    }

    /**
     * Counts one more launch; the application calls this as it starts.
     */
    public void registerLaunch() {
        preferences.edit().putInt(KEY_LAUNCH_COUNT, getLaunchCount() + 1).apply();
    }

    public boolean isRatingDisabled() {
        return preferences.getBoolean(KEY_RATING_DISABLED, false);
    }
}
