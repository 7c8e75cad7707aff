package reporting

import android.util.Log
import environment.AppEnvironment

/**
 * Reports a non-fatal error to the application's crash reporter, or to the Android log before one
 * is set up.
 */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) {
        val reporter = AppEnvironment.getInstance().crashReporter
        if (reporter != null) {
            reporter.logThrowable(error)
        } else {
            Log.e("ErrorReporter", error.message, error)
        }
    }
}
