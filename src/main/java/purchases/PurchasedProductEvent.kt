package purchases

import product.SkuProvider

/** Sent when the paywall (second generation) sold a product. */
data class PurchasedProductEvent(val product: SkuProvider)
