/*
 * Wraps a list of HowToCategory values in a ScreenConfig that @Parcelize can write to a parcel.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.howto

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig
import howto.HowToCategory
import kotlinx.parcelize.Parcelize

@Parcelize
data class HowToScreenConfig(val categories: List<HowToCategory>) : ScreenConfig
