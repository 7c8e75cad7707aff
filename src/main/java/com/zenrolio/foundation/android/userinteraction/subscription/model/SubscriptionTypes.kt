package com.zenrolio.foundation.android.userinteraction.subscription.model

import com.zenrolio.foundation.applicationmanagement.market.Product
import plans.PlanIndex
import plans.PlanProducts
import plans.TrialPlans
import productconfig.TrialProductsProvider
import providers.PromotionsProvider

/** The type's trial products; EmptyTrialProducts when it has none. */
internal val SubscriptionType2.trialProductsOf: TrialProducts
    get() = (productsConfig as? TrialProductsProvider)?.trialProducts ?: EmptyTrialProducts

internal fun SubscriptionType2.trialProductOf(index: PlanIndex): ProductWithDiscount =
    TrialPlans.trialAt(trialProductsOf, index)

/** The label of a plan; types without promotions have none. */
internal fun SubscriptionType2.promotionOf(index: PlanIndex): Promotion? {
    val promotions = (this as? PromotionsProvider)?.promotions ?: return null
    return when (index) {
        PlanIndex.FIRST -> promotions.first
        PlanIndex.SECOND -> promotions.second
        PlanIndex.THIRD -> promotions.third
    }
}

/** The one-time purchase among the plans, if any. */
internal val SubscriptionType2.lifetimeProduct: Product?
    get() = PlanProducts.idsOf(productsConfig).firstOrNull { it is Product.Purchase }

/** Every product the plans sell or show, with and without the trial toggle. */
internal val SubscriptionType2.allProducts: List<Product>
    get() = (PlanProducts.idsOf(productsConfig) + TrialPlans.idsOf(trialProductsOf)).distinct()
