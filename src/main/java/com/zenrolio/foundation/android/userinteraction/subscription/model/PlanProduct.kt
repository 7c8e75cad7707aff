package com.zenrolio.foundation.android.userinteraction.subscription.model

import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

/**
 * A plan's product; with a discounted product, that one is sold and the product's price shows as
 * the regular price.
 */
@Parcelize
data class PlanProduct(
    override val product: Product,
    override val discountedProduct: Product? = null,
) : ProductWithDiscount
