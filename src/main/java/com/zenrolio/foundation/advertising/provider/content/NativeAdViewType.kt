package com.zenrolio.foundation.advertising.provider.content

/**
 * The looks a native ad view can take: the small and medium templates, or the custom medium layout.
 */
enum class NativeAdViewType {
    TEMPLATE_SMALL,
    TEMPLATE_MEDIUM,
    CUSTOM_MEDIUM,
}
