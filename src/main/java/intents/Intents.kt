package intents

import android.content.Context
import android.content.Intent

/**
 * The intent that starts this app from its launcher entry, as a new task.
 */
fun Context.openMyAppIntent(): Intent {
    val intent = packageManager.getLaunchIntentForPackage(packageName)
        ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
    return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}

/**
 * The string extra under key, or null.
 */
fun stringExtra(intent: Intent, key: String): String? = intent.getStringExtra(key)
