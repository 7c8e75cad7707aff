/*
 * Category with a popularity flag; Parcelize generates its parceling, which works because every
 * Problem is itself Parcelable.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto

import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class HowToCategory(
    @StringRes
    override val titleRes: Int,
    override val problems: List<Problem>,
    val isPopular: Boolean
) : Category
