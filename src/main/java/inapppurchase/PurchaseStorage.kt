package inapppurchase

import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * Where the purchased state of each product is kept between runs.
 */
interface PurchaseStorage {
    fun savePurchase(product: Product)
    fun removePurchase(product: Product)
    fun isPurchased(product: Product): Boolean

    /** Whether the storage holds an entry for the product, purchased or not. */
    fun contains(product: Product): Boolean
}
