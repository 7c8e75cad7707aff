/* Stand-in: the APS SDK's log (DtbLog) under the obfuscated name the adapter calls. */
package e5;

import android.util.Log;

public final class h_2 {
    private h_2() {}

    /** debug */
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /** info */
    public static void e(String tag, String message) {
        Log.i(tag, message);
    }
}
