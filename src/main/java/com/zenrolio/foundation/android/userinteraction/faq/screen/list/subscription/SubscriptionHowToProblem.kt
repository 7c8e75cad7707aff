/*
 * Problem made of title and description string resource ids; Parcelize derives its parceling and
 * data-class equality compares both ids.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.list.subscription

import androidx.annotation.StringRes
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.Problem
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionHowToProblem(
    @StringRes
    override val titleRes: Int,
    @StringRes
    override val descriptionRes: Int
) : Problem
