/*
 * Reads two global developer settings, the developer-options switch and the don't-keep-activities
 * option. Any nonzero value counts as on, and a missing setting defaults to 0, which counts as
 * off.
 */
package device;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads developer options of the device.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isDeveloperModeEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public static boolean isDontKeepActivitiesEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) != 0;
    }
}
