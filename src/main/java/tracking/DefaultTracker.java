/*
 * A DefaultSettings subclass that turns each reporting call into one line in the Android log.
 * Events, messages, user properties, context and screens go at info level; errors and exceptions
 * go at error level with their throwable attached.
 */
package tracking;

import android.util.Log;

import analytics.AnalyticsEvent;
import analytics.DefaultSettings;

/**
 * The tracker that keeps every call in the Android log, under the tag "DefaultTracker".
 */
public final class DefaultTracker extends DefaultSettings {
    private static final String TAG = "DefaultTracker";

    @Override
    protected void handleEvent(AnalyticsEvent event) {
        // The line is built from the event's toString; the trackers test expects it to read
        // "Event: Entry Opened [count=2, night=true]".
        Log.i(TAG, "Event: " + event);
    }

    @Override
    public void log(String message) {
        Log.i(TAG, "Log: " + message);
    }

    @Override
    public void logError(String errorId, Throwable error) {
        Log.e(TAG, "Error " + errorId, error);
    }

    @Override
    public void logException(Throwable error) {
        Log.e(TAG, "Exception", error);
    }

    @Override
    public void setUserProperty(String name, String value) {
        Log.i(TAG, "User property: " + name + "=" + value);
    }

    @Override
    public void addContext(String name, Object value) {
        Log.i(TAG, "Context: " + name + "=" + value);
    }

    @Override
    public void setCurrentScreen(Object activity, String name) {
        Log.i(TAG, "Screen: " + name);
    }
}
