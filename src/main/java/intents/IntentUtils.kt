package intents

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zenrolio.foundation.android.UnwantedStartActivityDetector

object IntentUtils {

    /**
     * Opens the user's mail app with the address, subject and text filled in; the result comes
     * back to the activity under requestCode. Both helpers run on the user's tap, so their
     * intents are let through the start-activity guard.
     */
    fun sendEmail(context: Activity, address: String, subject: String, text: String, requestCode: Int) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        UnwantedStartActivityDetector.getInstance().allowStart(intent)
        context.startActivityForResult(intent, requestCode)
    }

    /**
     * Opens the url in the browser.
     */
    fun openUrl(context: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        UnwantedStartActivityDetector.getInstance().allowStart(intent)
        context.startActivity(intent)
    }
}
