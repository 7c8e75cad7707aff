package bannerad;

import android.app.Activity;
import android.content.Context;

/**
 * Sizes a banner for a width and creates its view.
 */
public interface BannerAdConfiguration extends BannerAdSizeProvider {
    BannerAd createBannerAdView(Activity activity, Context context, int width);
}
