/*
 * Exposes the feedback dialog's corner-size and background-color theme attribute ids as int
 * constants.
 */
package app.attrs;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * Theme attributes of the feedback dialog.
 */
public final class FeedbackAttrs {
    public static final int cornerSize = R.attr.feedbackDialogCornerSize;
    public static final int backgroundColor = R.attr.feedbackDialogBackgroundColor;

    private FeedbackAttrs() {
    }
}
