package analytics;

/**
 * Puts a duration in milliseconds into a coarse range label for analytics, e.g. 7500 gives "5-10s".
 */
public final class TimeRangeFormatter {
    private static final long[] BOUNDS_SECONDS = {5, 10, 30, 60, 300};
    private static final String[] LABELS = {"0-5s", "5-10s", "10-30s", "30-60s", "1-5m"};

    private TimeRangeFormatter() {
    }

    public static String format(long millis) {
        long seconds = millis / 1000;
        for (int i = 0; i < BOUNDS_SECONDS.length; i++) {
            if (seconds < BOUNDS_SECONDS[i]) {
                return LABELS[i];
            }
        }
        return "5m+";
    }
}
