/*
 * Holds the settings for a subscription screen as a parcelable value, built through the nested
 * Builder because the constructor is internal to its module. The Builder starts from required
 * arguments and defaults, and its setters return the Builder so calls can be chained. build()
 * checks that every product has the same number of promotion views and then passes copies of its
 * state to the constructor. The constructor's init block then checks the type-specific configs, so
 * build() can also throw for discount or win-back problems.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize
import analytics.SubscriptionAnalytics
import subscriptionresources.DefaultLayoutValues
import subscriptionresources.DefaultThemeValues

@Parcelize
data class SubscriptionConfig internal constructor(
    @StringRes val appName: Int,
    @StringRes val appNameSuffix: Int,
    val inAppProducts: InAppProducts,
    val discountConfig: DiscountConfig?,
    val winBackConfig: WinBackConfig?,
    @StyleRes val theme: Int,
    @StyleRes val noInternetDialogTheme: Int,
    val type: SubscriptionType,
    @DrawableRes val subscriptionImage: Int,
    @DrawableRes val subscriptionBackgroundImage: Int,
    @StringRes val subscriptionTitle: Int,
    @StringRes val subtitle: Int?,
    val promotionItems: Map<Product, List<PromotionView>>,
    val featureList: Int,
    val placement: String,
    val analyticsType: String,
    val showSkipButton: Boolean,
    val isDarkTheme: Boolean,
    val isVibrationEnabled: Boolean,
    val isSoundEnabled: Boolean,
    @StringRes val subscriptionButtonText: Int,
) : Parcelable {

    init {
        // Only a DISCOUNT type needs a discount config; for other types a null one passes, and a
        // failure throws IllegalStateException.
        check(type != SubscriptionType.DISCOUNT || discountConfig != null) {
            "Discount config must be provided for discount subscription"
        }

        // Only a WIN_BACK type needs a win-back config; this is checked the same way as the
        // discount rule.
        check(type != SubscriptionType.WIN_BACK || winBackConfig != null) {
            "Features config must be provided for win back subscription"
        }

        // These checks run whenever a discount config is present, whatever the type, and compare
        // each slot by runtime class only. Two different instances of the same Product subclass
        // pass, while a slot holding a different subclass throws.
        discountConfig?.let {
            check(inAppProducts.first::class.java == discountConfig.products.first::class.java) {
                "Discount product must be the same as the first product"
            }
            check(inAppProducts.second::class.java == discountConfig.products.second::class.java) {
                "Discount product must be the same as the second product"
            }
            check(inAppProducts.third::class.java == discountConfig.products.third::class.java) {
                "Discount product must be the same as the third product"
            }
        }

        // Runs whenever a win-back config is present, even for a STANDARD type, and matches slot
        // classes the same way as the discount checks.
        winBackConfig?.let {
            check(inAppProducts.first::class.java == winBackConfig.products.first::class.java) {
                "Win back product must be the same as the first product"
            }
            check(inAppProducts.second::class.java == winBackConfig.products.second::class.java) {
                "Win back product must be the same as the second product"
            }
            check(inAppProducts.third::class.java == winBackConfig.products.third::class.java) {
                "Win back product must be the same as the third product"
            }
        }
    }

    /**
     * The type is fixed when the Builder is created, because it also picks the default analytics
     * type below.
     */
    class Builder(
        @StringRes private val appName: Int,
        private val inAppProducts: InAppProducts,
        private val placement: String,
        @DrawableRes private val subscriptionImage: Int,
        @StringRes private val appNameSuffix: Int = DefaultLayoutValues.defaultAppNameSuffix,
        private val type: SubscriptionType = SubscriptionType.STANDARD,
    ) {

        private var discountConfig: DiscountConfig? = null
        private var winBackConfig: WinBackConfig? = null
        /**
         * Stays -1 unless something assigns it, and build() passes it into the config unchanged,
         * as it does for featureList.
         */
        private var subscriptionBackgroundImage: Int = -1
        /**
         * Keyed by the three in-app products, each with its own mutable list of promotion views;
         * build() copies the lists.
         */
        private var promotionItems = mutableMapOf<Product, MutableList<PromotionView>>()
        private var featureList: Int = -1
        private val featureIdList = mutableListOf<Int>()
        @StyleRes
        private var themeRes = DefaultThemeValues.defaultTheme
        @StyleRes
        private var noInternetDialogTheme: Int = DefaultThemeValues.defaultNoInternetDialogTheme
        private var showSkipButton: Boolean = false
        private var isDarkTheme: Boolean = false
        private var isVibrationEnabled: Boolean = false
        private var isSoundEnabled: Boolean = false
        @StringRes
        private var subscriptionTitle: Int = DefaultLayoutValues.defaultSubscriptionTitle
        @StringRes
        private var subtitle: Int? = null
        /**
         * Worked out once, when the Builder is created, from the constructor's type through the
         * analytics singleton.
         */
        private var analyticsType: String =
            SubscriptionAnalytics.instance.getAnalyticsType(type)
        @StringRes
        private var subscriptionButtonText: Int = DefaultLayoutValues.defaultSubscriptionButtonText

        /**
         * If two product slots hold equal products, they share one map key. Such a key gets a
         * single list, so the map has fewer than three entries.
         */
        init {
            // Every product starts with an empty list of promotion views
            promotionItems[inAppProducts.first] = mutableListOf()
            promotionItems[inAppProducts.second] = mutableListOf()
            promotionItems[inAppProducts.third] = mutableListOf()
        }

        /**
         * Build a subscription config based on the builder setup.
         *
         * @throws IllegalStateException if the promotion items are not consistent for all products.
         */
        fun build(): SubscriptionConfig {
            // The longest list sets the count every product must reach. With no promotions, every
            // list is empty, the maximum is 0 and the check passes.
            var promotionItemsCount = promotionItems.values.maxOfOrNull { it.count() } ?: 0
            promotionItems.keys.forEach {
                // Each key is taken from the map itself, so the lookup finds a list. For example,
                // lists of sizes 2, 2 and 1 fail here on the third product.
                if (promotionItems[it]?.count()!! < promotionItemsCount) {
                    error("Inconsistencies found in promotion items for product $it")
                }
            }

            // Any failed check in the config's init block surfaces here as IllegalStateException.
            return SubscriptionConfig(
                appName = appName,
                appNameSuffix = appNameSuffix,
                inAppProducts = inAppProducts,
                discountConfig = discountConfig,
                theme = themeRes,
                noInternetDialogTheme = noInternetDialogTheme,
                type = type,
                subscriptionImage = subscriptionImage,
                subscriptionBackgroundImage = subscriptionBackgroundImage,
                subscriptionTitle = subscriptionTitle,
                subtitle = subtitle,
                promotionItems = promotionItems.mapValues { it.value.toList() },
                featureList = featureList,
                placement = placement,
                analyticsType = analyticsType,
                showSkipButton = showSkipButton,
                isDarkTheme = isDarkTheme,
                isVibrationEnabled = isVibrationEnabled,
                isSoundEnabled = isSoundEnabled,
                subscriptionButtonText = subscriptionButtonText,
                winBackConfig = winBackConfig
            )
        }

        /**
         * Sets discount config to be used with the subscription screen.
         */
        fun setDiscountConfig(discountConfig: DiscountConfig): Builder =
            apply { this.discountConfig = discountConfig }

        /**
         * Sets win-back config to be used with the subscription screen.
         */
        fun setWinBackConfig(winBackConfig: WinBackConfig): Builder =
            apply { this.winBackConfig = winBackConfig }

        /**
         * Set the style resources for the subscription screen.
         */
        fun setStyles(
            @StyleRes styleRes: Int,
            @StyleRes noInternetDialogStyleRes: Int
        ) = apply {
            // Both styles are always replaced together; there is no way to change only one of
            // them.
            themeRes = styleRes
            noInternetDialogTheme = noInternetDialogStyleRes
        }

        /**
         * Set the skip button visability on the subscription screen.
         */
        fun setShowSkipButton(show: Boolean) = apply { showSkipButton = show }

        /**
         * Set whether the subscription screen should apply the dark theme.
         */
        fun setDarkTheme(isDarkTheme: Boolean) = apply { this.isDarkTheme = isDarkTheme }

        /**
         * Add a promotion view with an image, title and subtitle to the subscription screen.
         *
         * The promotion view is added for all products.
         *
         * This method can be invoked multiple times for multiple promotion views.
         */
        fun addPromotion(
            @DrawableRes imageRes: Int,
            @StringRes titleRes: Int,
            @StringRes subtitleRes: Int,
        ): Builder = apply {
            // Adds the same view to every product's list in one pass, which keeps the counts equal
            // for the check in build(). The order of the calls sets the order of the views.
            promotionItems.keys.forEach {
                promotionItems.getValue(it).add(PromotionView(imageRes, titleRes, subtitleRes))
            }
        }
    }
}
