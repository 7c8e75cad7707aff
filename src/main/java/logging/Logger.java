package logging;

import android.util.Log;

/**
 * A named logger that writes to the Android log.
 */
public class Logger {
    private final String name;

    public Logger(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void log(String message) {
        Log.i(name, message);
    }

    public void error(String message, Throwable throwable) {
        Log.e(name, message, throwable);
    }
}
