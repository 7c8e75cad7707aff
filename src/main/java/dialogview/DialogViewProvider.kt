package dialogview

import android.app.Activity
import android.os.Parcelable
import android.view.View
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import interaction.DialogCallback

/**
 * Makes the content view of an interaction dialog; it travels in the dialog's config.
 */
interface DialogViewProvider : Parcelable {
    fun createView(config: InteractionDialogConfig, activity: Activity, callback: DialogCallback): View
}
