/*
 * Each Logger holds a tag fixed when LoggerFactory creates it, and writes at the level its method
 * names. Formatting uses Locale.US, so numbers don't follow the device's locale.
 */
package logging;

import android.util.Log;

import java.util.Locale;

/**
 * A tagged logger writing to the Android log. Messages with arguments are formatted with
 * String.format.
 */
public final class Logger {
    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    private static String format(String message, Object... args) {
        // With no arguments the message goes out unchanged, so a % in it is not read as a format
        // specifier.
        if (args == null || args.length == 0) {
            return message;
        }
        return String.format(Locale.US, message, args);
    }

    public void log(String message) {
        // A null message is logged as the text "null".
        Log.i(tag, String.valueOf(message));
    }

    public void logFormat(String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public void debug(String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public void info(String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public void infoFormat(String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public void warn(String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    public void error(String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    /**
     * Java picks this overload over the varargs one when the second argument is a Throwable, so
     * the stack trace goes to the log.
     */
    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
