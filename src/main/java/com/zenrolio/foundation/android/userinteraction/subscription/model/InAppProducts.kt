/*
 * Holds exactly three Product values in a fixed order, made parcelable so the trio can travel in a
 * Bundle.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

@Parcelize
data class InAppProducts(
    val first: Product,
    val second: Product,
    val third: Product,
) : Parcelable
