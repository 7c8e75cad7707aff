package analytics;

/**
 * The base of the trackers and of the deferred logger: both a crash reporter of the reporter
 * chain and a usage logger. Each usage-logger call stands for a crash-reporter call and the other
 * way round (logError for logException with a description, logException for logThrowable,
 * addContext for logValue, setUserProperty for logPair, setCurrentScreen for logTagged), so a
 * subclass overrides either side and receives both. A call that a subclass overrides on neither
 * side does nothing. Events pass the sampling policy before handleEvent gets them.
 */
public abstract class DefaultSettings implements CrashReporter, UsageLogger {
    public static final SamplingPolicy LOG_ALL = event -> true;
    public static final SamplingPolicy DEFAULT = LOG_ALL;

    /**
     * Set while a call is handed to its other side on this thread, so that a call overridden on
     * neither side ends there.
     */
    private static final ThreadLocal<Boolean> forwarding = new ThreadLocal<>();

    private SamplingPolicy samplingPolicy = DEFAULT;

    public void setSamplingPolicy(SamplingPolicy policy) {
        this.samplingPolicy = policy;
    }

    public void setEventFilter(SamplingPolicy filter) {
        setSamplingPolicy(filter);
    }

    private static boolean startForwarding() {
        if (Boolean.TRUE.equals(forwarding.get())) {
            return false;
        }
        forwarding.set(Boolean.TRUE);
        return true;
    }

    private static void endForwarding() {
        forwarding.remove();
    }

    @Override
    public void logEvent(AnalyticsEvent event) {
        onEvent(event);
    }

    @Override
    public void trackEvent(AnalyticsEvent event) {
        logEvent(event);
    }

    protected void onEvent(AnalyticsEvent event) {
        if (samplingPolicy.isSampled(event)) {
            handleEvent(event);
        }
    }

    protected void handleEvent(AnalyticsEvent event) {
    }

    @Override
    public void log(String message) {
    }

    /**
     * Sets the value both as a user property and as a crash key.
     */
    @Override
    public void setCustomDimension(String key, String value) {
        setUserProperty(key, value);
        addContext(key, value);
    }

    @Override
    public void logError(String errorId, Throwable error) {
        if (startForwarding()) {
            try {
                logException(errorId, error);
            } finally {
                endForwarding();
            }
        }
    }

    @Override
    public void logException(String description, Throwable exception) {
        if (startForwarding()) {
            try {
                logError(description, exception);
            } finally {
                endForwarding();
            }
        }
    }

    @Override
    public void logException(Throwable error) {
        if (startForwarding()) {
            try {
                logThrowable(error);
            } finally {
                endForwarding();
            }
        }
    }

    @Override
    public void logThrowable(Throwable exception) {
        if (startForwarding()) {
            try {
                logException(exception);
            } finally {
                endForwarding();
            }
        }
    }

    @Override
    public void addContext(String name, Object value) {
        if (startForwarding()) {
            try {
                logValue(name, value);
            } finally {
                endForwarding();
            }
        }
    }

    @Override
    public void logValue(String elementName, Object elementValue) {
        if (startForwarding()) {
            try {
                addContext(elementName, elementValue);
            } finally {
                endForwarding();
            }
        }
    }

    @Override
    public void setUserProperty(String name, String value) {
        if (startForwarding()) {
            try {
                logPair(name, value);
            } finally {
                endForwarding();
            }
        }
    }

    @Override
    public void logPair(String key, String value) {
        if (startForwarding()) {
            try {
                setUserProperty(key, value);
            } finally {
                endForwarding();
            }
        }
    }

    @Override
    public void setCurrentScreen(Object activity, String name) {
        if (startForwarding()) {
            try {
                logTagged(activity, name, null);
            } finally {
                endForwarding();
            }
        }
    }

    public void setCurrentScreenWithClass(Object activity, String name, String className) {
        if (startForwarding()) {
            try {
                logTagged(activity, name, className);
            } finally {
                endForwarding();
            }
        }
    }

    @Override
    public void logTagged(Object original, String tag, String description) {
        if (startForwarding()) {
            try {
                if (description == null) {
                    setCurrentScreen(original, tag);
                } else {
                    setCurrentScreenWithClass(original, tag, description);
                }
            } finally {
                endForwarding();
            }
        }
    }
}
