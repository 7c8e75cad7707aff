package rewardedads

import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAds
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialConfig

/**
 * Gives the remove-ads popup its fallback: the interstitial ads and the placement to show when the
 * rewarded ad fails. Built from its class, so an implementation needs a no-argument constructor.
 */
interface AdsFactory {
    fun createInterstitialAds(): InterstitialAds?

    fun createInterstitialPlacement(): InterstitialConfig?
}
