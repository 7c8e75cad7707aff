package dialogs

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Shows the message with one OK button in the given colour; onDismiss runs however the dialog
 * closes.
 */
fun showMessageDialog(
    context: Context,
    @StringRes message: Int,
    @ColorInt buttonColor: Int,
    onDismiss: () -> Unit
): AlertDialog {
    val dialog = AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { onDismiss() }
        .create()
    dialog.show()
    dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(buttonColor)
    return dialog
}
