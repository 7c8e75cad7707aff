package market

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * Intents that open an app's store page: the store app when one is installed, else the store's web
 * page; when nothing can open either, the given message is shown.
 */
class MarketIntents {
    fun createIntent(context: Context, app: String, marketNotInstalledMessage: String, source: String): Intent {
        val referrer = Uri.encode("utm_source=$source")
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$app&referrer=$referrer"))
        if (marketIntent.resolveActivity(context.packageManager) != null) {
            return marketIntent
        }
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$app&referrer=$referrer"))
        if (webIntent.resolveActivity(context.packageManager) == null) {
            Toast.makeText(context, marketNotInstalledMessage, Toast.LENGTH_LONG).show()
        }
        return webIntent
    }

    companion object {
        val factory = MarketIntents()
    }
}
