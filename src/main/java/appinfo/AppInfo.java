/*
 * Static helpers that read this app's own package name, version name, version code and installer
 * from the PackageManager. A missing version name or installer becomes an empty string, while a
 * package that cannot be found becomes an IllegalStateException.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's package, version and installer, read from the package manager.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        String name = packageInfo(context).versionName;
        return name != null ? name : "";
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    /**
     * The store that installed the app, or "" when none is recorded.
     */
    public static String getInstallingPackageName(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? installer : "";
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is expected to succeed, so NameNotFoundException is
            // rethrown unchecked and callers need not catch it.
            throw new IllegalStateException(e);
        }
    }
}
