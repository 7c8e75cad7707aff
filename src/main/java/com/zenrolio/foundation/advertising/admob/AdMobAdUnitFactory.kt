package com.zenrolio.foundation.advertising.admob

import android.app.Activity
import bannerad.BannerAd
import com.zenrolio.foundation.advertising.admob.banner.AdMobBannerAdConfiguration

/**
 * Makes the AdMob ad units of a banner configuration: its banner view at the given width.
 */
class AdMobAdUnitFactory {
    fun create(activity: Activity, configuration: AdMobBannerAdConfiguration, width: Int): BannerAd =
        configuration.createBannerAdView(activity, activity, width)
}
