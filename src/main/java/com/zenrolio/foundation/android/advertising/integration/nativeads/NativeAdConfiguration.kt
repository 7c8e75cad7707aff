package com.zenrolio.foundation.android.advertising.integration.nativeads

import android.content.Context
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit

/**
 * Which ad unit serves native ads, and after how many seconds a loaded ad is stale.
 */
abstract class NativeAdConfiguration(val adUnitId: String, val expireSeconds: Int) {
    abstract fun createAdUnit(context: Context): NativeAdUnit
}
