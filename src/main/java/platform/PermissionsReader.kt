/*
 * Lists the permissions from the app's manifest that are currently granted.
 */
package platform

import android.content.Context
import android.content.pm.PackageManager

object PermissionsReader {

    /**
     * The permissions the app's manifest requests that are granted now.
     */
    fun getGrantedPermissions(context: Context): List<String> {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        // requestedPermissions is null when the manifest requests none, which gives an empty list.
        val requested = packageInfo.requestedPermissions ?: return emptyList()
        return requested.filter { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }
}
