package formatting

import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel.ProductOffering
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.applicationmanagement.market.Product
import product.SkuProvider
import java.text.NumberFormat
import kotlin.math.roundToInt
import kotlin.math.roundToLong

object ProductFormatter {
    /** The product as analytics name it: its SKU. */
    fun format(product: SkuProvider): String = product.sku
}

object PriceFormat {
    /** The store's price string (in its currency) with its amount replaced by this one. */
    fun withAmount(price: String, amount: Double): String =
        price.replaceFirst(Regex("[0-9][0-9.,]*"), String.format("%.2f", amount))
}

object PromoNumberFormatter {
    val percent: NumberFormat = NumberFormat.getIntegerInstance()
}

internal object PromotionLabels {
    /** Months a product's price pays for; null for a one-time purchase. */
    private fun months(product: Product): Double? = when (product) {
        is Product.Subscription.Weekly -> 12.0 / 52.0
        is Product.Subscription.Monthly -> 1.0
        is Product.Subscription.Trimonthly -> 3.0
        is Product.Subscription.Semiannual -> 6.0
        is Product.Subscription.Annual -> 12.0
        is Product.Purchase -> null
    }

    private fun priceWithAmount(offering: ProductOffering, micros: Long): String =
        PriceFormat.withAmount(offering.price, micros / 1000000.0)

    /** The regular price of the product that sells at a fixed discount. */
    fun fixedLabel(offerings: List<ProductOffering>, promotion: Promotion.Discount.Fixed, product: Product): String? {
        val offering = offerings.first { it.product == product }
        if (promotion.value !in 1..99) return null
        return priceWithAmount(offering, offering.priceMicros * 100 / (100 - promotion.value))
    }

    /** What the product's period costs at the base product's price. */
    fun calculatedLabel(offerings: List<ProductOffering>, product: Product, baseProduct: Product): String? {
        val offering = offerings.first { it.product == product }
        val base = offerings.first { it.product == baseProduct }
        val ratio = ratio(product, baseProduct) ?: return null
        return priceWithAmount(offering, (base.priceMicros * ratio).roundToLong())
    }

    /** The percentage the product saves against the base product over the same period. */
    fun discountLabel(baseOffering: ProductOffering, product: ProductOffering): Int {
        val ratio = ratio(product.product, baseOffering.product) ?: return 0
        val basePrice = baseOffering.priceMicros * ratio
        if (basePrice <= 0.0) return 0
        return (100 - product.priceMicros * 100 / basePrice).roundToInt().coerceAtLeast(0)
    }

    private fun ratio(product: Product, baseProduct: Product): Double? {
        val months = months(product) ?: return null
        val baseMonths = months(baseProduct) ?: return null
        return months / baseMonths
    }
}
