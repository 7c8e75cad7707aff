/*
 * Category with a popularity flag, matching HowToCategory field for field but as a distinct type.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues

import androidx.annotation.StringRes
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.Category
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.Problem
import kotlinx.parcelize.Parcelize

@Parcelize
data class IssueCategory(
    @StringRes
    override val titleRes: Int,
    override val problems: List<Problem>,
    val isPopular: Boolean
) : Category
