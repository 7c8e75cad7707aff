/*
 * A parcelable placeholder ProductWithDiscount whose product is a Product.Purchase built from
 * "empty" and whose discounted product is null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

@Parcelize
data object EmptyProduct : ProductWithDiscount, Parcelable {
    private val purchase = Product.Purchase("empty")

    /**
     * Returns the same stored purchase instance on every read.
     */
    override val product: Product
        get() = purchase

    override val discountedProduct: Product? = null
}
