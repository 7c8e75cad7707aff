/*
 * Parcelable bundle of a discount rate, its in-app products and the feature resource IDs to show.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WinBackConfig(
    val discountRate: Int,
    val products: InAppProducts,
    val featuresResIds: List<Int>
) : Parcelable
