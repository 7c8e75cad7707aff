/*
 * Reports whether the device's active network has internet capability, using the application's
 * connectivity service.
 */
package app.attrs2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zenrolio.foundation.android.ApplicationDelegateBase

object ConnectivityChecker {
    /**
     * Whether the active network of the device reaches the internet.
     */
    @JvmStatic
    fun isConnected(): Boolean {
        // A missing service, no active network or missing capabilities each yield false instead of
        // throwing.
        val manager = ApplicationDelegateBase.getInstance()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // The capability says the network should reach the internet, not that access was
        // validated.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
