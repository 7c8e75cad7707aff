package intents

import android.app.Activity
import android.content.Intent
import android.net.Uri

object IntentUtils {

    /**
     * Opens the user's mail app with the address, subject and text filled in; the result comes
     * back to the activity under requestCode.
     */
    fun sendEmail(context: Activity, address: String, subject: String, text: String, requestCode: Int) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivityForResult(intent, requestCode)
    }

    /**
     * Opens the url in the browser.
     */
    fun openUrl(context: Activity, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
