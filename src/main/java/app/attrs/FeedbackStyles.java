package app.attrs;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * Styles of the feedback dialog.
 */
public final class FeedbackStyles {
    public static final int theme = R.style.Theme_FeedbackDialog;

    private FeedbackStyles() {
    }
}
