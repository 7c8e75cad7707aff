/*
 * Holds no state. The Uri and map overload forwards itself and both arguments to c0_2.a, and
 * createExtractors returns the result of a static call.
 */
package media.extractor;

import android.net.Uri;

import com.applovin.exoplayer2.e.c0_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;

import java.util.Map;

public final class StaticExtractorsFactory implements l_2 {
    @Override
    public h_2[] a(Uri uri, Map map) {
        return c0_2.a(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.a.a_2.e();
    }
}
