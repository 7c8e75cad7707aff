/*
 * Bundles a discount rate, its expiration date and the products it covers into one parcelable
 * value.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscountConfig(
    val discountRate: Int,
    val expirationDate: Date,
    val products: InAppProducts
) : Parcelable
