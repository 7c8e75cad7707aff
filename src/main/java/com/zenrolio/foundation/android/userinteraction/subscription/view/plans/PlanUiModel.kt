package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import inapppurchase.ProductDetails

/** One plan as the plan buttons show it. An empty model is a slot without a product. */
data class PlanUiModel(
    val priceString: String,
    val priceValue: Double,
    val regularPriceString: String?,
    val productDetails: ProductDetails?,
    val freeTrialDays: Int,
    val promotionModel: PromotionModel?,
) {
    val isEmpty: Boolean
        get() = priceString.isEmpty()

    val price: String
        get() = priceString

    /** The price the plan would cost without its discount. */
    val oldPrice: String?
        get() = regularPriceString

    val isTrial: Boolean
        get() = freeTrialDays > 0

    /**
     * The store's details carry no billing period, so the plans show no period, no instalments and
     * are paid at once.
     */
    val period: String?
        get() = null

    val isSinglePayment: Boolean
        get() = true

    val installmentPrice: String?
        get() = null

    val installmentPaymentInterval: String?
        get() = null

    companion object {
        fun empty() = PlanUiModel("", 0.0, null, null, 0, null)
    }
}

/** The label over a plan. */
sealed interface PromotionModel {
    object Popular : PromotionModel

    object BestOffer : PromotionModel

    /** discount is the percentage saved. */
    data class Discount(val discount: Int) : PromotionModel
}
