/*
 * Holds every setting for one interaction dialog as an immutable Parcelable, so it can travel in a
 * Bundle or saved state. The constructor is private, so code outside this class gets an instance
 * by creating a ConfigBuilder with the title, calling its chainable setters, and finishing with
 * build. Each setter returns the builder itself through apply, so calls can be chained in any
 * order and the last call for a field wins. Extra values with no dedicated field go into the
 * customParams Bundle through putLong and putParcelable.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StyleRes
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import kotlinx.parcelize.Parcelize
import dialogview.DialogViewProvider

@Parcelize
class InteractionDialogConfig private constructor(
    val title: CharSequence,
    val message: CharSequence?,
    val image: InteractionDialogImage?,
    val primaryButton: InteractionDialogButton?,
    val secondaryButton: InteractionDialogButton?,
    val cancelable: Boolean,
    val showClose: Boolean,
    val darkTheme: Boolean,
    val vibrationEnabled: Boolean,
    val soundEnabled: Boolean,
    val confetti: Boolean,
    @StyleRes val styleResId: Int,
    val type: InteractionDialog.DisplayMode,
    val viewProvider: DialogViewProvider,
    val customParams: Bundle
) : Parcelable {

    /**
     * Collects settings in mutable fields and copies them into a new config on build; only the
     * title is required up front.
     */
    class ConfigBuilder(
        private val title: CharSequence
    ) {

        private var message: CharSequence? = null
        private var image: InteractionDialogImage? = null
        private var primaryButton: InteractionDialogButton? = null
        private var secondaryButton: InteractionDialogButton? = null
        private var darkTheme = false
        private var vibrationEnabled = false
        private var soundEnabled = false
        private var confetti = false
        /**
         * By default the dialog is cancelable and shows a close control, while the dark theme,
         * vibration, sound and confetti flags start off.
         */
        private var cancelable = true
        private var showClose = true
        private var styleResId: Int = R.style.Theme_InteractionDialog
        private var type: InteractionDialog.DisplayMode = InteractionDialog.DisplayMode.DIALOG
        private var viewProvider: DialogViewProvider = DefaultViewProvider()
        /**
         * build hands this same Bundle to the config, so putLong or putParcelable after build also
         * changes configs already built from this builder.
         */
        private var customParams: Bundle = Bundle()

        fun build() = InteractionDialogConfig(
            title = title,
            message = message,
            image = image,
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
            cancelable = cancelable,
            showClose = showClose,
            darkTheme = darkTheme,
            vibrationEnabled = vibrationEnabled,
            soundEnabled = soundEnabled,
            confetti = confetti,
            styleResId = styleResId,
            type = type,
            viewProvider = viewProvider,
            customParams = customParams
        )

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setConfetti(showConfetti: Boolean) = apply { this.confetti = showConfetti }

        /**
         * Repeating a name overwrites the earlier value, since a Bundle keeps one value per key.
         */
        fun putLong(name: String, value: Long) = apply {
            customParams.putLong(name, value)
        }

        fun putParcelable(name: String, value: Parcelable) = apply {
            customParams.putParcelable(name, value)
        }

        fun setDarkTheme(darkTheme: Boolean) = apply { this.darkTheme = darkTheme }

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        fun setPrimaryButton(primaryButton: InteractionDialogButton?) =
            apply { this.primaryButton = primaryButton }

        fun setShowClose(showClose: Boolean) = apply { this.showClose = showClose }

        fun setSoundEnabled(soundEnabled: Boolean) = apply { this.soundEnabled = soundEnabled }

        fun setStyleResId(@StyleRes styleResId: Int) =
            apply { this.styleResId = styleResId }

        fun setType(type: InteractionDialog.DisplayMode) = apply { this.type = type }

        fun setVibrationEnabled(vibrationEnabled: Boolean) =
            apply { this.vibrationEnabled = vibrationEnabled }

        fun setViewProvider(viewProvider: DialogViewProvider) =
            apply { this.viewProvider = viewProvider }
    }
}
