package analytics;

/**
 * Parameter factories for analytics events.
 */
public final class EventParams {
    private EventParams() {
    }

    public static LogParam<String> stringParam(String name, String value) {
        return LogParam.ofString(name, value);
    }
}
