/*
 * Supplies the ad height to use for a given context and width.
 */
package bannerad;

import android.content.Context;

public interface BannerAdSizeProvider {
    int getAdHeight(Context context, int width);
}
