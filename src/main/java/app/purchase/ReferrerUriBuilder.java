/*
 * Turns a base URL and a sequence of key/value pairs into a URI with a single referrer parameter
 * holding all pairs.
 */
package app.purchase;

import android.net.Uri;
import android.util.Pair;

import java.util.Iterator;

public class ReferrerUriBuilder {
    /**
     * Example: pairs (utm_source, a) and (utm_campaign, b) are joined into
     * utm_source=a&utm_campaign=b, which appendQueryParameter encodes as one value; an empty
     * iterable gives an empty referrer.
     */
    public static Uri buildUri(String str, Iterable<Pair<String, String>> iterable) {
        Uri.Builder buildUpon = Uri.parse(str).buildUpon();
        StringBuilder sb = new StringBuilder();
        Iterator<Pair<String, String>> it = iterable.iterator();
        while (it.hasNext()) {
            Pair next = it.next();
            sb.append((String) next.first);
            sb.append("=");
            sb.append((String) next.second);
            // The separator goes only between pairs, never after the last one.
            if (it.hasNext()) {
                sb.append("&");
            }
        }
        buildUpon.appendQueryParameter("referrer", sb.toString());
        return buildUpon.build();
    }
}
