package plans

import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel.ProductOffering
import com.zenrolio.foundation.android.userinteraction.subscription.model.EmptyProduct
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductWithDiscount
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductsConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.TrialProducts
import com.zenrolio.foundation.applicationmanagement.market.Product
import inapppurchase.ProductDetails

/** The three plan slots of the paywall. */
enum class PlanIndex {
    FIRST,
    SECOND,
    THIRD,
}

/** A paywall type that reports its intro products when it is shown. */
interface IntroSubscriptionType {
    val productIds: List<Product>
}

object IntroProducts {
    /** The SKUs of the intro products, for analytics. */
    fun fromIds(products: List<Product>): List<String> = products.map { it.sku }
}

/** The products of a slot: the product and its discounted product, if any. */
internal fun ProductWithDiscount.products(): List<Product> =
    if (this == EmptyProduct) listOf() else listOfNotNull(product, discountedProduct)

internal fun slotOf(first: ProductWithDiscount, second: ProductWithDiscount, third: ProductWithDiscount, index: PlanIndex) =
    when (index) {
        PlanIndex.FIRST -> first
        PlanIndex.SECOND -> second
        PlanIndex.THIRD -> third
    }

object PlanProducts {
    /** Every product the plans sell or show. */
    fun idsOf(config: ProductsConfig): List<Product> =
        with(config.products) { listOf(first, second, third).flatMap { it.products() } }

    fun productAt(config: ProductsConfig, index: PlanIndex): ProductWithDiscount =
        with(config.products) { slotOf(first, second, third, index) }
}

object TrialPlans {
    /** Every product the plans sell or show with the trial toggle on. */
    fun idsOf(trials: TrialProducts): List<Product> =
        listOf(trials.first, trials.second, trials.third).flatMap { it.products() }

    fun trialAt(trials: TrialProducts, index: PlanIndex): ProductWithDiscount =
        slotOf(trials.first, trials.second, trials.third, index)
}

/** Joins the paywall's products with the store's details of them. */
internal class ProductCatalog {
    /** One offering for each product the store has details for, in the products' order. */
    fun offeringsFor(products: List<Product>, skus: List<ProductDetails>): List<ProductOffering> =
        products.mapNotNull { product ->
            skus.firstOrNull { it.sku == product.sku }?.let {
                ProductOffering(product, it.trialDays, it.price, it.priceMicros)
            }
        }
}

