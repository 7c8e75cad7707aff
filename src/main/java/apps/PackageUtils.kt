package apps

import android.content.Context
import android.content.pm.PackageManager

object PackageUtils {
    /** True when a package of this name is installed on the device. */
    fun isAppInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
