package timing;

import android.os.SystemClock;

/** Milliseconds of the monotonic clock (time since boot). */
public final class TimeSource {
    private TimeSource() {
    }

    public static long now() {
        return SystemClock.elapsedRealtime();
    }
}
