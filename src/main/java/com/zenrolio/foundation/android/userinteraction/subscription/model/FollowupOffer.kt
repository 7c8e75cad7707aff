/*
 * Describes a follow-up subscription offer as a sealed, parcelable type with two variants, a
 * discount and an extended trial. Each variant carries the subscription product plus integer
 * values for style, image, title, description and both button texts. Most of these default to
 * values from subscriptionresources, so a caller must supply only the product and the image, plus
 * the amount for a discount.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize
import subscriptionresources.DefaultDescriptionValues
import subscriptionresources.DefaultLayoutValues
import subscriptionresources.DefaultThemeValues

/**
 * Because the interface is sealed, a when over an offer can cover Discount and ExtendedTrial
 * without an else branch.
 */
sealed interface FollowupOffer : Parcelable {
    val product: Product.Subscription
    val style: Int
    val image: Int
    val title: Int
    val description: Int
    val primaryButtonText: Int
    val secondaryButtonText: Int

    /**
     * image and discount have no defaults, and defaulted parameters sit before discount, so a
     * caller must use named arguments to skip those defaults.
     */
    @Parcelize
    data class Discount(
        override val product: Product.Subscription,
        override val style: Int = DefaultThemeValues.discountStyle,
        override val image: Int,
        override val title: Int = DefaultLayoutValues.discountTitle,
        override val description: Int = DefaultLayoutValues.discountDescription,
        override val primaryButtonText: Int = DefaultLayoutValues.discountPrimaryButtonText,
        override val secondaryButtonText: Int = DefaultLayoutValues.secondaryButtonText,
        val discount: Int
    ) : FollowupOffer

    /**
     * Same fields as Discount but with no amount; its description default comes from
     * DefaultDescriptionValues, and both variants share one secondary button default.
     */
    @Parcelize
    data class ExtendedTrial(
        override val product: Product.Subscription,
        override val style: Int = DefaultThemeValues.extendedTrialStyle,
        override val image: Int,
        override val title: Int = DefaultLayoutValues.extendedTrialTitle,
        override val description: Int = DefaultDescriptionValues.extendedTrialDescription,
        override val primaryButtonText: Int = DefaultLayoutValues.extendedTrialPrimaryButtonText,
        override val secondaryButtonText: Int = DefaultLayoutValues.secondaryButtonText,
    ) : FollowupOffer
}
