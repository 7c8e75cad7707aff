/*
 * Holds a list of feature request integers as one parcelable ScreenConfig value.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.feature

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeatureScreenConfig(
    val featureRequests: List<Int>
) : ScreenConfig
