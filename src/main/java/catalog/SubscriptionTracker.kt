/*
 * Per subscription sku, keeps the purchase time under the sku and the billing period under
 * "sku.period", and logs through UsageLogger. The sku key's presence marks a subscription as
 * known, so the active-subscription log fires only the first time and an expiration is logged only
 * for a tracked sku.
 */
package catalog

import com.zenrolio.foundation.applicationmanagement.market.Product
import analytics.UsageLogger
import keyvalue.PrefixedStorage

/**
 * Remembers when each subscription was bought and its billing period, and logs purchases, renewals
 * seen at start and expirations.
 */
class SubscriptionTracker(
    private val storage: PrefixedStorage,
    private val logger: UsageLogger
) {
    fun trackPurchase(product: Product.Subscription) {
        // Stores the device clock at the call; a later trackActiveSubscription call overwrites it
        // with the purchaseTime it is given.
        storage.putLong(product.sku, System.currentTimeMillis())
        logger.log("Subscription purchased: ${product.sku}")
    }

    fun trackActiveSubscription(product: Product.Subscription, purchaseTime: Long, subscriptionPeriod: String) {
        if (!storage.contains(product.sku)) {
            logger.log("Active subscription found: ${product.sku}, period $subscriptionPeriod")
        }
        storage.putLong(product.sku, purchaseTime)
        storage.putString("${product.sku}.period", subscriptionPeriod)
    }

    fun trackExpiration(product: Product.Subscription) {
        if (storage.contains(product.sku)) {
            logger.log("Subscription expired: ${product.sku}, bought at ${storage.getLong(product.sku, 0L)}")
            storage.remove(product.sku)
            storage.remove("${product.sku}.period")
        }
    }
}
