/* Stand-in: the APS SDK's reporter of server-to-server bid events under the obfuscated name the
 * adapter calls: a.b(bidId, event) reports the event (bid id null when the bid failed). */
package k5;

import android.util.Log;

import m5.a_2;

public final class b_2 {
    public static final b_2 a = new b_2();

    private b_2() {}

    public void b(String bidId, a_2 event) {
        Log.i("APSEvents", "bid " + bidId + " result " + event.getResult() + " correlation " + event.getCorrelationId());
    }
}
