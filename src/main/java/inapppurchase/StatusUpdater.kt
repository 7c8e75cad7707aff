package inapppurchase

import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * Receives what the purchase manager learns from the store.
 */
interface StatusUpdater {
    fun onProductDetailsLoaded(details: List<ProductDetails>)
    fun onPurchased(product: Product)
    fun onError(error: PurchaseError)
    fun onPurchaseRestored(product: Product) {}
    fun onPurchaseRevoked(product: Product) {}
}
