/*
 * Supplies a banner configuration that sizes AdMob anchored adaptive banners and builds
 * AdMobBannerAdView instances carrying its ad unit, refresh and collapsible settings.
 */
package com.zenrolio.foundation.advertising.admob.banner

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.core.util.TypedValueCompat
import com.google.android.gms.ads.AdSize
import bannerad.BannerAd
import bannerad.BannerAdConfiguration
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class AdMobBannerAdConfiguration @JvmOverloads constructor(
    private val adUnitId: String,
    private val autoRefresh: Boolean = true,
    private val collapsiblePlacement: CollapsiblePlacement = CollapsiblePlacement.NONE,
    private val adRefreshInterval: Duration = 30.seconds,
) : BannerAdConfiguration {
    /**
     * Converts the pixel width to dp with the system display metrics, rounding to the nearest dp,
     * asks AdSize for the anchored adaptive size in the current orientation, then converts its dp
     * height back to pixels.
     */
    override fun getAdHeight(context: Context, width: Int): Int {
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context, TypedValueCompat.pxToDp(width.toFloat(), Resources.getSystem().displayMetrics).roundToInt()
        )
        return TypedValueCompat.dpToPx(adSize.height.toFloat(), Resources.getSystem().displayMetrics).roundToInt()
    }

    override fun createBannerAdView(
        activity: Activity,
        context: Context,
        width: Int
    ): BannerAd {
        return AdMobBannerAdView(
            context, adUnitId, autoRefresh, width, collapsiblePlacement, adRefreshInterval
        )
    }

    /**
     * The value string is sent as the collapsible request extra; NONE means no extra is added.
     */
    enum class CollapsiblePlacement(val value: String) {
        NONE("none"), TOP("top"), BOTTOM("bottom")
    }
}
