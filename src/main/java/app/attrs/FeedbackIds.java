/*
 * Exposes the view ids of the feedback dialog's title, message and action button as int constants.
 */
package app.attrs;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * View ids of the feedback dialog.
 */
public final class FeedbackIds {
    public static final int title = R.id.feedbackDialogTitle;
    public static final int message = R.id.feedbackDialogMessage;
    public static final int actionButton = R.id.feedbackDialogActionButton;

    private FeedbackIds() {
    }
}
