package com.zenrolio.foundation.advertising.admob.nativead.internal

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig

/**
 * Builds the view of a loaded native ad for one look.
 */
internal interface NativeAdViewBinder {
    fun bind(context: Context, nativeAd: NativeAd, config: NativeAdViewConfig): NativeAdView
}
