package common;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * Layout resources of the error-report screen.
 */
public final class Layouts {
    public static final int activityFlutterError = R.layout.activity_flutter_error;

    private Layouts() {
    }
}
