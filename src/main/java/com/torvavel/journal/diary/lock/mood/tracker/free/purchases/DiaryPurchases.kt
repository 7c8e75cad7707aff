/*
 * Declares the app's products and builds their configurations. The monthly and annual
 * subscriptions plus the lifetime purchase form the premium list, while remove_ads stays apart.
 * Each purchase config gets a fresh DefaultPurchaseStorage shared by its Play client and itself,
 * and the ownership checks ask BillingManager's singleton one product at a time.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.purchases

import app.billing.BillingManager
import app.billing.InAppProducts2
import app.billing.NoOpInHouseConfiguration
import app.purchase.InAppPurchaseConfig
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.InAppProducts
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.zenrolio.foundation.inapppurchase.googleplay.GooglePlayInAppPurchaseClient
import inapppurchase.DefaultPurchaseStorage

/**
 * The app's products and the purchase configurations built on the Play Billing client.
 */
object DiaryPurchases {
    @JvmField
    val removeAds = Product.Purchase("remove_ads")

    @JvmField
    val monthly = Product.Subscription.Monthly("premium_monthly")

    @JvmField
    val annual = Product.Subscription.Annual("premium_annual")

    @JvmField
    val lifetime = Product.Purchase("premium_lifetime")

    /**
     * isSubscribed tests only these two; premium is this list with lifetime appended, in the order
     * monthly, annual, lifetime.
     */
    private val subscriptions: List<Product> = listOf(monthly, annual)

    @JvmField
    val premium: List<Product> = subscriptions + lifetime

    @JvmStatic
    fun createPurchaseConfig(): InAppPurchaseConfig {
        val storage = DefaultPurchaseStorage()
        // The same storage object goes to the client and to the config, so both see one set of
        // purchase records. The product list is premium plus remove_ads, four products in all.
        return InAppPurchaseConfig(GooglePlayInAppPurchaseClient(storage, true), storage, premium + removeAds)
    }

    @JvmStatic
    fun createBillingConfig(): app.billing.InAppPurchaseConfig {
        val storage = DefaultPurchaseStorage()
        // Unlike createPurchaseConfig, this passes remove_ads and premium to InAppProducts2 as
        // separate groups, along with a no-op in-house configuration.
        return app.billing.InAppPurchaseConfig(
            GooglePlayInAppPurchaseClient(storage, true),
            storage,
            InAppProducts2(removeAds, premium),
            NoOpInHouseConfiguration()
        )
    }

    /** The paywall's config: monthly, annual and lifetime plans on the standard screen. */
    @JvmStatic
    @JvmOverloads
    fun createSubscriptionConfig(placement: String = "", showSkipButton: Boolean = false): SubscriptionConfig =
        SubscriptionConfig.Builder(
            R.string.app_name,
            InAppProducts(monthly, annual, lifetime),
            placement,
            R.drawable.subscription_image
        )
            .setShowSkipButton(showSkipButton)
            .build()

    /** The remove-ads purchase screen's config. */
    @JvmStatic
    fun createRemoveAdsConfig(): PurchaseConfig = PurchaseConfig.Builder(removeAds, R.string.app_name).build()

    /** A subscription is owned. */
    @JvmStatic
    fun isSubscribed(): Boolean = subscriptions.any { BillingManager.getInstance().isPurchased(it) }

    /** A one-time purchase (remove ads or lifetime premium) is owned. */
    @JvmStatic
    fun isPurchased(): Boolean = listOf(removeAds, lifetime).any { BillingManager.getInstance().isPurchased(it) }

    @JvmStatic
    fun isBillingReady(): Boolean = BillingManager.getInstance().isBillingReady
}
