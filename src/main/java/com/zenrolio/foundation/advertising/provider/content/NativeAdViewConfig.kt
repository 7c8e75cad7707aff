package com.zenrolio.foundation.advertising.provider.content

/**
 * Where a native ad view is placed and how it looks. With subscribeToAttachStateChanges, the unit
 * reports the ad shown and closed as the view is attached to and detached from its window.
 */
class NativeAdViewConfig(
    val placement: String,
    val viewType: NativeAdViewType,
    private val subscribeToAttachStateChanges: Boolean = true,
) {
    fun shouldSubscribeToAttachStateChanges(): Boolean = subscribeToAttachStateChanges
}
