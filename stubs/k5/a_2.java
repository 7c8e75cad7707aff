/* Stand-in: the APS SDK's analytics (APSAnalytics) under the obfuscated name the adapter calls;
 * k = log an event of a severity and type with its exception, written to the Android log. */
package k5;

import android.util.Log;

import l5.b_2;
import l5.c_2;

public final class a_2 {
    private a_2() {}

    public static void k(b_2 severity, c_2 type, String message, Exception exception) {
        Log.e("APSAnalytics", severity + " " + type + ": " + message, exception);
    }
}
