/*
 * Callbacks a banner ad reports: loaded, load failed with message, clicked, displayed.
 */
package bannerad;

public interface BannerAdListener {
  void onAdLoaded();
  void onAdLoadFailed(String error);
  void onAdClicked();
  void onAdDisplayed(String provider);
}
