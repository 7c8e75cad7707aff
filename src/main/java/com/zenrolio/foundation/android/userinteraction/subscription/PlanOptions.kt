package com.zenrolio.foundation.android.userinteraction.subscription

import com.zenrolio.foundation.android.userinteraction.subscription.model.EmptyTrialProducts
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType2
import com.zenrolio.foundation.android.userinteraction.subscription.model.trialProductsOf
import plans.PlanIndex

/** The plan selected when the screen opens, and whether the type offers trials to toggle. */
internal data class PlanOptions(val defaultIndex: PlanIndex, val hasTrial: Boolean)

internal val SubscriptionType2.planOptions: PlanOptions
    get() = PlanOptions(
        defaultIndex = PlanIndex.valueOf(productsConfig.selectedProduct.name),
        hasTrial = trialProductsOf != EmptyTrialProducts,
    )
