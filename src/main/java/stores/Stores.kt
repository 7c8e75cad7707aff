package stores

import android.content.Context
import android.content.Intent
import com.zenrolio.foundation.android.UnwantedStartActivityDetector

/**
 * Whether some installed app (a store) can open the store link.
 */
object StoreAvailability {
    fun isAvailable(context: Context, storeLink: Intent): Boolean =
        storeLink.resolveActivity(context.packageManager) != null
}

/**
 * Opens the store link; the user asked for it, so the start guard lets it through.
 */
object StoreLauncher {
    fun launch(context: Context, storeLink: Intent) {
        val intent = Intent(storeLink)
        UnwantedStartActivityDetector.getInstance().allowStart(intent)
        context.startActivity(intent)
    }
}
