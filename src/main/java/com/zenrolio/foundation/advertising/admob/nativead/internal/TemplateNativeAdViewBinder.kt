/*
 * Builds the template native ad views inside a NativeAdView that is then given the ad. The
 * headline is always shown, and the body is stacked below it only for the TEMPLATE_MEDIUM view
 * type.
 */
package com.zenrolio.foundation.advertising.admob.nativead.internal

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewType

/**
 * The template looks: the headline, and in the medium template the body below it.
 */
internal class TemplateNativeAdViewBinder : NativeAdViewBinder {
    override fun bind(context: Context, nativeAd: NativeAd, config: NativeAdViewConfig): NativeAdView {
        val adView = NativeAdView(context)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val headline = TextView(context).apply { text = nativeAd.headline }
        content.addView(headline)
        adView.headlineView = headline
        // For example, TEMPLATE_MEDIUM with a null body shows the headline alone, as does any
        // other view type whatever its body.
        if (config.viewType == NativeAdViewType.TEMPLATE_MEDIUM && nativeAd.body != null) {
            val body = TextView(context).apply { text = nativeAd.body }
            content.addView(body)
            adView.bodyView = body
        }
        adView.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Set after the asset views are registered, so the SDK sees which of them exist.
        adView.setNativeAd(nativeAd)
        return adView
    }
}
