/*
 * Builds the dialog's content view in code rather than from a layout file. The content is a
 * vertical, horizontally centred LinearLayout padded by 16 dp on every side. createView adds the
 * image, the message and each button only when the config supplies them, while the title is always
 * added. Each button's click listener reports back through the DialogCallback passed to
 * createView.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import dialogview.DialogViewProvider
import interaction.DialogCallback
import kotlinx.parcelize.Parcelize

/**
 * The dialog's standard content: its image, title, message and buttons, in that order. A button
 * tap gives click feedback and closes the dialog with the button's style in the result.
 */
@Parcelize
class DefaultViewProvider : DialogViewProvider {

    override fun createView(config: InteractionDialogConfig, activity: Activity, callback: DialogCallback): View {
        // Converts 16 dp to whole pixels by truncation: density 1.5 gives 24 and density 2.0 gives
        // 32. The message's top padding is half of this value.
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        return LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            config.image?.let { image ->
                addView(ImageView(activity).apply { setImageResource(image.resId) })
            }
            addView(TextView(activity).apply {
                text = config.title
                // setTextSize with a plain float is measured in sp, so the title follows the
                // user's font-size setting.
                textSize = 20f
                gravity = Gravity.CENTER
            })
            config.message?.let { message ->
                addView(TextView(activity).apply {
                    text = message
                    gravity = Gravity.CENTER
                    setPadding(0, padding / 2, 0, 0)
                })
            }
            config.primaryButton?.let { addView(button(activity, it, InteractionDialog.ButtonStyle.PRIMARY, callback)) }
            config.secondaryButton?.let { addView(button(activity, it, InteractionDialog.ButtonStyle.SECONDARY, callback)) }
        }
    }

    private fun button(
        activity: Activity,
        button: InteractionDialogButton,
        style: InteractionDialog.ButtonStyle,
        callback: DialogCallback,
    ) = Button(activity).apply {
        setText(button.textResId)
        setOnClickListener {
            callback.performFeedback()
            // The extra carries the style's name as a string, not the style itself, so whoever
            // reads the result must compare it with ButtonStyle names.
            callback.close(Intent().putExtra(EXTRA_BUTTON, style.name))
        }
    }

    companion object {
        /** The result extra naming the tapped button's style. */
        const val EXTRA_BUTTON = "com.zenrolio.foundation.android.userinteraction.EXTRA_BUTTON"
    }
}
