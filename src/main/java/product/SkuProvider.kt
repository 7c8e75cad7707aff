package product

/**
 * Anything the store sells or describes by its SKU.
 */
interface SkuProvider {
    val sku: String
}
