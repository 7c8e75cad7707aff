package analytics;

/**
 * A crash reporter of the reporter chain. Every call but logEvent does nothing unless a reporter
 * overrides it.
 */
public interface CrashReporter {
    void logEvent(AnalyticsEvent event);

    default void log(String message) {
        CrashReporterDefaults.log(this, message);
    }

    default void logValue(String elementName, Object elementValue) {
        CrashReporterDefaults.logValue(this, elementName, elementValue);
    }

    default void logObject(Object value, String name) {
        CrashReporterDefaults.logObject(this, value, name);
    }

    default void logException(String description, Throwable exception) {
        CrashReporterDefaults.logException(this, description, exception);
    }

    default void logPair(String key, String value) {
        CrashReporterDefaults.logPair(this, key, value);
    }

    default void logThrowable(Throwable exception) {
        CrashReporterDefaults.logThrowable(this, exception);
    }

    default void logTagged(Object original, String tag, String description) {
        CrashReporterDefaults.logTagged(this, original, tag, description);
    }

    default void initialize(boolean isProduction) {
        CrashReporterDefaults.initialize(this, isProduction);
    }

    /**
     * Enabling the settings initializes the reporter for production.
     */
    default void setEnabled(boolean enabled) {
        initialize(enabled);
    }
}
