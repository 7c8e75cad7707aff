/*
 * Parcelable problem holding two string resource ids, one for the title and one for the
 * description.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto

import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class HowToProblem(
    @StringRes
    override val titleRes: Int,
    @StringRes
    override val descriptionRes: Int
) : Problem
