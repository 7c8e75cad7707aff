/*
 * Configuration for AdMob native ads: each createAdUnit call builds a new AdMobNativeAdUnit for
 * adUnitId, with expireSeconds defaulting to 3000.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import android.content.Context
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit
import com.zenrolio.foundation.android.advertising.integration.nativeads.NativeAdConfiguration

class AdMobNativeAdConfiguration @JvmOverloads constructor(adUnitId: String, expireSeconds: Int = 3000) :
    NativeAdConfiguration(adUnitId, expireSeconds) {
    override fun createAdUnit(context: Context): NativeAdUnit {
        return AdMobNativeAdUnit(context, adUnitId)
    }
}
