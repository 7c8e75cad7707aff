package apputils

import android.content.Context
import com.torvavel.journal.diary.lock.mood.tracker.free.R

/**
 * Facts about this app for its screens.
 */
object AppInfo {
    /** The app's label as the launcher shows it. */
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** Shown when no app store can open a store page. */
    fun getMarketNotInstalledMessage(context: Context): String =
        context.getString(R.string.market_not_installed_message)
}
