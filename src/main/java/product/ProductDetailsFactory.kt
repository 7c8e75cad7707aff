package product

import app.purchase.PurchaseManager
import com.zenrolio.foundation.applicationmanagement.market.Product
import inapppurchase.ProductDetails

object ProductDetailsFactory {
    /** The store's details of the product, once the purchase manager has loaded them. */
    @JvmStatic
    fun create(product: Product): ProductDetails? =
        PurchaseManager.getInstanceOrNull()?.getProductDetails(product)
}
