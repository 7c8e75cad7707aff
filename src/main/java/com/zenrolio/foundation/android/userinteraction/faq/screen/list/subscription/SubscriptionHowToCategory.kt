/*
 * Category with no popularity flag; Parcelize writes only the title id and the problem list.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.list.subscription

import androidx.annotation.StringRes
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.Category
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.Problem
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionHowToCategory(
    @StringRes
    override val titleRes: Int,
    override val problems: List<Problem>
) : Category
