package app.attrs;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * Layouts of the feedback dialog.
 */
public final class FeedbackLayouts {
    public static final int dialog = R.layout.dialog_feedback;

    private FeedbackLayouts() {
    }
}
