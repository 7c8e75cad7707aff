package com.zenrolio.foundation.android.advertising.integration.nativeads

import android.content.Context
import android.view.View
import app.nativesettings.NativeAdSettings
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig

/**
 * Keeps one native ad unit of the configuration: loads it while enabled, reloads a stale ad, and
 * hands out the loaded ad's view.
 */
open class NativeAdController(
    private val context: Context,
    val configuration: NativeAdConfiguration,
    val settings: NativeAdSettings,
) {
    private var adUnit: NativeAdUnit? = null
    private var listener: NativeAdUnit.Listener? = null

    open fun isEnabled(): Boolean = settings.isEnabled()

    fun setListener(listener: NativeAdUnit.Listener?) {
        this.listener = listener
        adUnit?.listener = listener
    }

    fun loadAd() {
        if (!isEnabled()) {
            return
        }
        val unit = adUnit ?: configuration.createAdUnit(context).also {
            it.listener = listener
            adUnit = it
        }
        if (unit.isAdLoaded) {
            if (!unit.isExpired(configuration.expireSeconds)) {
                return
            }
            unit.destroyAd()
        }
        unit.loadAd()
    }

    fun isAdLoaded(): Boolean = adUnit?.isAdLoaded == true

    /** The view of the loaded ad, or null when none is loaded. */
    fun getAdView(config: NativeAdViewConfig): View? {
        val unit = adUnit ?: return null
        return if (unit.isAdLoaded) unit.getAdViewWrapper(config)?.adView else null
    }

    fun destroy() {
        adUnit?.destroyAd()
        adUnit = null
    }
}
