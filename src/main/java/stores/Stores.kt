package stores

import android.content.Context
import android.content.Intent

/**
 * Whether some installed app (a store) can open the store link.
 */
object StoreAvailability {
    fun isAvailable(context: Context, storeLink: Intent): Boolean =
        storeLink.resolveActivity(context.packageManager) != null
}

/**
 * Opens the store link.
 */
object StoreLauncher {
    fun launch(context: Context, storeLink: Intent) {
        context.startActivity(storeLink)
    }
}
