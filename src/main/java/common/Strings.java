/*
 * Copies the string resource IDs used by the error-report screen into public constants; the
 * private constructor keeps the class from being instantiated, and each field mirrors one R.string
 * entry.
 */
package common;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * String resources of the error-report screen.
 */
public final class Strings {
    public static final int feedbackTitle = R.string.feedbackTitle;
    public static final int flutterErrorMessage = R.string.flutterErrorMessage;
    public static final int flutterErrorReportText = R.string.flutterErrorReportText;
    public static final int flutterErrorSendReport = R.string.flutterErrorSendReport;
    public static final int flutterErrorTitle = R.string.flutterErrorTitle;

    private Strings() {
    }
}
