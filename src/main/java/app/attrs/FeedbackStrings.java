/*
 * Exposes the resource ids of the feedback dialog's default title and message strings as int
 * constants.
 */
package app.attrs;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * Default texts of the feedback dialog.
 */
public final class FeedbackStrings {
    public static final int title = R.string.feedback_dialog_title;
    public static final int message = R.string.feedback_dialog_message;

    private FeedbackStrings() {
    }
}
