package usage;

import android.content.SharedPreferences;

/**
 * How often the app has been launched (counted by the app helper, u4.AppHelperImpl, in the same
 * preferences), and whether the user turned the rating prompt off.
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

    public boolean isRatingDisabled() {
        return preferences.getBoolean(KEY_RATING_DISABLED, false);
    }
}
