/*
 * Holds a bound NativeAdView so it can be returned as an INativeAdViewWrapper.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import com.zenrolio.foundation.advertising.provider.content.INativeAdViewWrapper
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdViewWrapper(
    override val adView: NativeAdView,
) : INativeAdViewWrapper
