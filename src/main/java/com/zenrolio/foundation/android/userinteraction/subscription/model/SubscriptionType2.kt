/*
 * Describes the variants of a subscription offer as immutable, Parcelable data classes, so a
 * chosen variant can be passed through Android Parcels and Bundles. Each variant narrows
 * productsConfig to its own ProductsConfig subtype. Discount and Standard also expose promotions
 * and features through the provider interfaces, while WinBack holds its feature list as resource
 * ids.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import java.util.Date
import providers.FeaturesProvider
import providers.PromotionsProvider

/**
 * Because the interface is sealed, a when over it is exhaustive, and adding a variant forces every
 * such when to handle it.
 */
sealed interface SubscriptionType2 : Parcelable {
    val title: TitleProvider
    /**
     * Each variant overrides this with its matching ProductsConfig subtype, so code that knows the
     * variant needs no cast.
     */
    val productsConfig: ProductsConfig
    /**
     * Every variant defaults this to null.
     */
    val subscriptionButtonText: CharSequence?
    @Suppress("DEPRECATION")
    val oldInfoText: Boolean
    /**
     * Every variant defaults this to null, like subscriptionButtonText.
     */
    val subscriptionButtonTrialText: CharSequence?

    @Parcelize
    data class Discount(
        override val title: TitleProvider,
        val discount: Int,
        val endDate: Date,
        @DrawableRes val backgroundImageResId: Int?,
        override val productsConfig: ProductsConfig.Discount,
        override val promotions: Promotions,
        override val featuresConfig: FeaturesConfig,
        override val subscriptionButtonText: CharSequence? = null,
        override val subscriptionButtonTrialText: CharSequence? = null,
        @Suppress("DEPRECATION") override val oldInfoText: Boolean = true,
    ) : SubscriptionType2, PromotionsProvider, FeaturesProvider

    /**
     * Only this variant carries an image, a subtitle resource and an optional followupOffer, which
     * defaults to null.
     */
    @Parcelize
    data class Standard(
        override val title: TitleProvider,
        val image: AppImage,
        @DrawableRes val subtitleResId: Int?,
        @DrawableRes val backgroundImageResId: Int?,
        override val productsConfig: ProductsConfig.Standard,
        override val promotions: Promotions,
        override val featuresConfig: FeaturesConfig,
        val followupOffer: FollowupOffer? = null,
        override val subscriptionButtonText: CharSequence? = null,
        override val subscriptionButtonTrialText: CharSequence? = null,
        @Suppress("DEPRECATION") override val oldInfoText: Boolean = true,
    ) : SubscriptionType2, PromotionsProvider, FeaturesProvider

    /**
     * Unlike the other variants, this one does not implement PromotionsProvider or
     * FeaturesProvider; each entry in featuresResIds is an array resource id.
     */
    @Parcelize
    data class WinBack(
        override val title: TitleProvider,
        val discount: Int,
        override val productsConfig: ProductsConfig.WinBack,
        @ArrayRes val featuresResIds: List<Int>,
        override val subscriptionButtonText: CharSequence? = null,
        override val subscriptionButtonTrialText: CharSequence? = null,
        @Suppress("DEPRECATION") override val oldInfoText: Boolean = true,
    ) : SubscriptionType2
}
