package interaction

import android.content.Intent

/**
 * What the content of an interaction dialog can ask of its dialog: click feedback, and closing
 * with a result.
 */
interface DialogCallback {
    fun performFeedback()

    fun close(result: Intent)
}

/** Sent when an interaction dialog opens. */
object DialogOpened

/** Sent when an interaction dialog closes. */
object DialogClosed
