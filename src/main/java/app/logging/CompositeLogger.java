/*
 * Fans each crash-reporter call out to a fixed list of reporters. It calls them one after another
 * in list order with the same arguments, including initialize and logEvent.
 */
package app.logging;

import analytics.AnalyticsEvent;
import analytics.CrashReporter;

import java.util.List;

public class CompositeLogger implements CrashReporter {
    /**
     * Stores the caller's list itself, so later changes to that list change which reporters are
     * called.
     */
    private final List<CrashReporter> loggers;

    public CompositeLogger(List<CrashReporter> loggers) {
        this.loggers = loggers;
    }

    @Override
    public void logThrowable(Throwable exception) {
        // Calls run on the caller's thread. If one reporter throws, the reporters after it are not
        // called for that message; the same holds for every method here.
        for (CrashReporter logger : this.loggers) {
            logger.logThrowable(exception);
        }
    }

    @Override
    public void logException(String description, Throwable exception) {
        for (CrashReporter logger : this.loggers) {
            logger.logException(description, exception);
        }
    }

    @Override
    public void log(String message) {
        for (CrashReporter logger : this.loggers) {
            logger.log(message);
        }
    }

    @Override
    public void logValue(String elementName, Object elementValue) {
        for (CrashReporter logger : this.loggers) {
            logger.logValue(elementName, elementValue);
        }
    }

    @Override
    public void logObject(Object value, String name) {
        for (CrashReporter logger : this.loggers) {
            logger.logObject(value, name);
        }
    }

    @Override
    public void logPair(String key, String description) {
        for (CrashReporter logger : this.loggers) {
            logger.logPair(key, description);
        }
    }

    @Override
    public void logTagged(Object original, String tag, String description) {
        for (CrashReporter logger : this.loggers) {
            logger.logTagged(original, tag, description);
        }
    }

    @Override
    public void initialize(boolean isProduction) {
        // Each wrapped reporter receives the same production flag.
        for (CrashReporter logger : this.loggers) {
            logger.initialize(isProduction);
        }
    }

    @Override
    public void logEvent(AnalyticsEvent event) {
        for (CrashReporter logger : this.loggers) {
            logger.logEvent(event);
        }
    }
}
