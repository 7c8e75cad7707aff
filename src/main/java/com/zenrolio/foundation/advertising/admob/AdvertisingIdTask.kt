/*
 * Fetches the device's advertising ID on a background thread, then, on the main thread, copies it
 * to the clipboard, shows a toast and prints it in debug mode. Results pass from doInBackground to
 * onPostExecute through the info field.
 */
package com.zenrolio.foundation.advertising.admob

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import environment.AppEnvironment

@Suppress("deprecation")
internal class AdvertisingIdTask(private val context: Activity) :
    AsyncTask<Void?, Void?, Void?>() {

    /**
     * Assigned in doInBackground and read in onPostExecute, so it stays null until the background
     * lookup completes.
     */
    var info: AdvertisingIdClient.Info? = null

    override fun doInBackground(vararg voids: Void?): Void? {
        // This lookup blocks, so it runs here rather than on the main thread.
        info = AdvertisingIdClient.getAdvertisingIdInfo(context)
        return null
    }

    override fun onPostExecute(v: Void?) {
        val application = ApplicationDelegateBase.getInstance()
        // The toast is queued on the main looper, so it appears after the clipboard is set below.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(application, "Advertising ID copied to clipboard!", Toast.LENGTH_SHORT)
                .show()
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Advertising ID", info!!.id)
        clipboard.setPrimaryClip(clip)
        // The ID reaches standard output only when the environment reports debug mode.
        if (AppEnvironment.getInstance().isDebugMode()) {
            println("Advertising ID: ${info!!.id}")
        }
    }
}
