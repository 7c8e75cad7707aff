/*
 * Wraps a list of SubscriptionHowToProblem values in a parcelable ScreenConfig; as a data class,
 * two configs with equal lists are equal.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.subscription

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.subscription.SubscriptionHowToProblem
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionHowToScreenConfig(val problems: List<SubscriptionHowToProblem>) : ScreenConfig
