/*
 * Supplies the bodies that CrashReporter's default methods delegate to, and each one returns
 * without using its arguments. A reporter that implements only logEvent therefore drops every
 * other call. The reporter argument hands each default the calling instance.
 */
package analytics;

/**
 * What a CrashReporter does for the calls it doesn't override: nothing.
 */
public final class CrashReporterDefaults {
    /**
     * The private constructor keeps the class from being instantiated, so only its static methods
     * are used.
     */
    private CrashReporterDefaults() {
    }

    public static void log(CrashReporter reporter, String message) {
    }

    public static void logValue(CrashReporter reporter, String elementName, Object elementValue) {
    }

    public static void logObject(CrashReporter reporter, Object value, String name) {
    }

    public static void logException(CrashReporter reporter, String description, Throwable exception) {
    }

    public static void logPair(CrashReporter reporter, String key, String value) {
    }

    public static void logThrowable(CrashReporter reporter, Throwable exception) {
    }

    public static void logTagged(CrashReporter reporter, Object original, String tag, String description) {
    }

    public static void initialize(CrashReporter reporter, boolean isProduction) {
    }
}
