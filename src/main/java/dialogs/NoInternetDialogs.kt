/*
 * Builds and shows an alert dialog from the no-internet layout, with night mode forced to the
 * caller's choice instead of the system's. The retry button plays a click sound and a haptic tick,
 * each only when enabled, and then dismisses the dialog. onExit is attached to dismissal, so it
 * also runs when the dialog is cancelled by back.
 */
package dialogs

import android.content.Context
import android.content.res.Configuration
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.SoundEffectConstants
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.databinding.DialogNoInternetBinding

/**
 * Tells the user there is no internet connection. The button closes the dialog, with a click
 * sound and a haptic tick where enabled; onExit runs however the dialog closes.
 */
fun showNoInternetDialog(
    context: Context,
    @StyleRes theme: Int,
    isDarkTheme: Boolean,
    isVibrationEnabled: Boolean,
    isSoundEnabled: Boolean,
    onExit: () -> Unit
): AlertDialog {
    val themed = ContextThemeWrapper(context, theme).apply {
        applyOverrideConfiguration(Configuration().apply {
            // Replaces only the night bits of the current uiMode and keeps the others. For
            // example, a system in night mode with isDarkTheme false ends up with
            // UI_MODE_NIGHT_NO, and its UI_MODE_TYPE bits stay unchanged.
            uiMode = (if (isDarkTheme) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO) or
                (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        })
    }
    val binding = DialogNoInternetBinding.bind(LayoutInflater.from(themed).inflate(R.layout.dialog_no_internet, null))
    val dialog = AlertDialog.Builder(themed)
        .setView(binding.root)
        .setOnDismissListener { onExit() }
        .create()
    binding.retryButton.setOnClickListener { button ->
        if (isSoundEnabled) button.playSoundEffect(SoundEffectConstants.CLICK)
        if (isVibrationEnabled) button.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        dialog.dismiss()
    }
    dialog.show()
    return dialog
}
