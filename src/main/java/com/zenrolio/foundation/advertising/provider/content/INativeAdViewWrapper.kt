package com.zenrolio.foundation.advertising.provider.content

import android.view.View

/**
 * A bound native ad view, ready to be added to a container.
 */
interface INativeAdViewWrapper {
    val adView: View
}
