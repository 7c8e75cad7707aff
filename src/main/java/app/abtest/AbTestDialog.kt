/*
 * Adds a debug-menu entry titled with the test name and showing the key's current value; choosing
 * it opens a list of the config's values. Picking a value writes it to config.prefs. If the
 * restart checkbox is ticked, the app's launch intent is registered with AppRuntime and started;
 * otherwise the dialog closes. A soft reference holds the last entry, so a repeat call removes it
 * before the new one is kept.
 */
package app.abtest

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ListView
import app.abtest.model.AbTestConfig
import app.abtest.model.AbTestIds
import app.abtest.model.AbTestLayouts
import com.zenrolio.foundation.android.AppRuntime
import com.zenrolio.foundation.android.debug.DebugDialog
import com.zenrolio.foundation.android.debug.DebugDialogs
import java.lang.ref.SoftReference

/**
 * If the soft reference has been cleared, the old entry cannot be looked up and so is not removed.
 */
private var dialogRef: SoftReference<DebugDialog>? = null

fun showAbTestDialog(config: AbTestConfig, key: String) {
    val title = "A/B test: ${config.name}"
    val subtitle = "$key = ${config.prefs.getString(key)}"
    DebugDialogs.create(title, subtitle) { activity ->
        showValuesDialog(config, key, activity)
    }.also { newDialog ->
        // Replace the previously registered debug entry, if it is still alive
        dialogRef?.get()?.also { oldDialog ->
            DebugDialogs.remove(oldDialog)
        }
        dialogRef = SoftReference(newDialog)
    }
}

private fun showValuesDialog(config: AbTestConfig, key: String, activity: Activity) {
    val listView = activity.layoutInflater.inflate(AbTestLayouts.listDialog, null) as ListView
    val dialog = AlertDialog.Builder(activity)
        .setTitle("Select AB test value")
        .setView(listView)
        .show()
    listView.apply {
        adapter = ArrayAdapter<String>(activity, AbTestLayouts.item, config.values)
        onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            config.prefs.putString(key, config.values[position])
            // The checkbox is read at click time from inside the inflated list view, so the
            // listDialog layout must contain restartCheckbox.
            val restart = listView.findViewById<CheckBox>(AbTestIds.restartCheckbox).isChecked
            if (restart) {
                val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    AppRuntime.get().addLaunchIntent(launchIntent)
                    activity.startActivity(launchIntent)
                }
            } else {
                dialog.dismiss()
            }
        }
    }
}
