package analytics;

/**
 * The application's usage logger: messages, errors, events, user properties and screens.
 */
public interface UsageLogger {
    void log(String message);

    void logError(String errorId, Throwable error);

    void logException(Throwable error);

    void logEvent(AnalyticsEvent event);

    void trackEvent(AnalyticsEvent event);

    void setUserProperty(String name, String value);

    void addContext(String name, Object value);

    void setCustomDimension(String key, String value);

    void setCurrentScreen(Object activity, String name);
}
