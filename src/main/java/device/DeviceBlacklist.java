package device;

import android.os.Build;

import androidx.preference.PreferenceManager;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import java.util.Arrays;

/**
 * Devices that get no ads: the models listed, comma-separated, under ads_device_blacklist in the
 * default preferences (none when the entry is absent).
 */
public final class DeviceBlacklist {
    private DeviceBlacklist() {
    }

    public static boolean isBlacklisted() {
        String models = PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance())
                .getString("ads_device_blacklist", "");
        return Arrays.asList(models.split(",")).contains(Build.MODEL);
    }
}
