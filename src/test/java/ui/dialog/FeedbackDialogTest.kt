/*
 * Shows a FeedbackDialog on a Robolectric activity. It checks that the title and message views
 * hold the given strings, and that a tap on the action button closes the dialog and runs the
 * dismiss callback.
 */
package ui.dialog

import android.app.Activity
import android.widget.TextView
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.rating.RulesTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = RulesTestApp::class)
class FeedbackDialogTest {
    @Test
    fun showsThemedTextsAndTheActionDismisses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var dismissed = false

        FeedbackDialog.showDialog(activity, R.string.rating_title, R.string.rating_message,
            R.style.Theme_FeedbackDialog, true, true, false) { dismissed = true }

        // getLatestDialog gives the most recently shown dialog, which here is the one showDialog
        // just opened.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("rating_title", dialog.findViewById<TextView>(R.id.feedbackDialogTitle).text.toString())
        assertEquals("rating_message", dialog.findViewById<TextView>(R.id.feedbackDialogMessage).text.toString())
        dialog.findViewById<TextView>(R.id.feedbackDialogActionButton).performClick()
        // Runs any main-looper work the click posted, so the dialog state and the callback are
        // checked after it has finished.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertEquals(true, dismissed)
    }
}
