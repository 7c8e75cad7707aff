/*
 * Sealed parcelable contract that pairs a product with a discounted product, which may be null;
 * implementations must live in this module and package.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product

sealed interface ProductWithDiscount : Parcelable {
    val product: Product
    val discountedProduct: Product?
}
