package platform

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object PermissionsReader {

    /**
     * The permissions the app's manifest requests that are granted now.
     */
    fun getGrantedPermissions(context: Context): List<String> {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        val requested = packageInfo.requestedPermissions ?: return emptyList()
        val flags = packageInfo.requestedPermissionsFlags
        return requested.filterIndexed { index, _ ->
            flags != null && (flags[index] and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0
        }
    }
}
