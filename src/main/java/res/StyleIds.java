package res;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * Styles of the feedback questionnaire.
 */
public final class StyleIds {
    public static final int defaultTheme = R.style.Theme_FeedbackScreen;

    private StyleIds() {
    }
}
