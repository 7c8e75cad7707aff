/*
 * Problem with the same fields as HowToProblem but a separate type, so data-class equality never
 * matches across the two.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues

import androidx.annotation.StringRes
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.Problem
import kotlinx.parcelize.Parcelize

@Parcelize
data class Issue(
    @StringRes
    override val titleRes: Int,
    @StringRes
    override val descriptionRes: Int
) : Problem
