/*
 * Parcelable set of up to three optional promotions by position; each slot defaults to null, as in
 * the private EMPTY instance.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Promotions(
    val first: Promotion? = null,
    val second: Promotion? = null,
    val third: Promotion? = null,
) : Parcelable {

    companion object {
        private val EMPTY = Promotions()
    }
}
