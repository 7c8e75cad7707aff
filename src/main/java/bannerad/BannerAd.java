/*
 * Contract for a banner ad: listener, start, view access and lifecycle calls.
 */
package bannerad;

import android.view.View;

public interface BannerAd {
  void setListener(BannerAdListener listener);
  void start();
  View getView();
  void pause();
  void resume();
  void destroy();
}
