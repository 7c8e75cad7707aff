/*
 * Builds the custom native ad view as a vertical stack of headline and body. A call-to-action
 * button is added only when the ad supplies text for one. Each view is registered with the
 * NativeAdView as its asset view before the ad is attached.
 */
package com.zenrolio.foundation.advertising.admob.nativead.internal

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig

/**
 * The custom medium look: headline, body and, when the ad has one, its call-to-action button.
 */
internal class CustomNativeAdViewBinder : NativeAdViewBinder {
    override fun bind(context: Context, nativeAd: NativeAd, config: NativeAdViewConfig): NativeAdView {
        val adView = NativeAdView(context)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val headline = TextView(context).apply { text = nativeAd.headline }
        val body = TextView(context).apply { text = nativeAd.body }
        content.addView(headline)
        content.addView(body)
        adView.headlineView = headline
        adView.bodyView = body
        // An ad without call-to-action text gets no button and no callToActionView.
        nativeAd.callToAction?.let {
            val callToAction = Button(context).apply { text = it }
            content.addView(callToAction)
            adView.callToActionView = callToAction
        }
        adView.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Called last, after every asset view is registered and placed inside the ad view, so the
        // SDK sees the final set of asset views.
        adView.setNativeAd(nativeAd)
        return adView
    }
}
