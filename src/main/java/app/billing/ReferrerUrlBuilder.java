/*
 * Adds one referrer query parameter to a URL, its value built by joining each pair as key=value
 * with & between pairs.
 */
package app.billing;

import android.net.Uri;
import android.util.Pair;

import java.util.Iterator;

public class ReferrerUrlBuilder {
    public static Uri buildReferrerUri(String url, Iterable<Pair<String, String>> referrerParams) {
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        StringBuilder referrer = new StringBuilder();
        for (Iterator<Pair<String, String>> iterator = referrerParams.iterator(); iterator.hasNext(); ) {
            Pair pair = iterator.next();
            referrer.append((String) pair.first);
            referrer.append("=");
            referrer.append((String) pair.second);
            if (iterator.hasNext()) {
                referrer.append("&");
            }
        }
        // appendQueryParameter encodes the joined string, so its = and & stay inside the one
        // referrer value; pairs (a,1) and (b,2) give referrer=a%3D1%26b%3D2.
        uriBuilder.appendQueryParameter("referrer", referrer.toString());
        return uriBuilder.build();
    }
}
