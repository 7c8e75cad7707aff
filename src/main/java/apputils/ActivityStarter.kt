package apputils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Starts an activity; an intent that nothing handles is logged instead of crashing the caller.
 */
object ActivityStarter {
    fun start(context: Context, intent: Intent): Boolean =
        try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.w("ActivityStarter", "No activity for $intent", e)
            false
        }
}
