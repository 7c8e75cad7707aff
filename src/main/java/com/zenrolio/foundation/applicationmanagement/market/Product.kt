/*
 * Models sellable products as a sealed, parcelable hierarchy in which each kind carries only its
 * SKU. It splits them into a one-time purchase and subscriptions, one type per billing period. Any
 * of them can be turned into product details by ProductDetailsFactory.
 */
package com.zenrolio.foundation.applicationmanagement.market

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import product.ProductDetailsFactory
import product.SkuProvider

sealed interface Product : SkuProvider, Parcelable {

    @Parcelize
    data class Purchase(
        override val sku: String,
    ) : Product

    /**
     * The subtypes differ only by type, so `when` over the period is exhaustive.
     */
    sealed interface Subscription : Product {
        @Parcelize
        data class Annual(
            override val sku: String,
        ) : Subscription

        @Parcelize
        data class Monthly(
            override val sku: String,
        ) : Subscription

        @Parcelize
        data class Semiannual(
            override val sku: String,
        ) : Subscription

        @Parcelize
        data class Trimonthly(
            override val sku: String,
        ) : Subscription

        @Parcelize
        data class Weekly(
            override val sku: String,
        ) : Subscription
    }

    /**
     * Hands the whole product, not just the SKU, to the factory.
     */
    fun toProductDetails() = ProductDetailsFactory.create(this)
}
