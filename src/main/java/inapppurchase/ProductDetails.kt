package inapppurchase

import product.SkuProvider
import java.time.Period

/**
 * What the store tells about one product: its formatted price and its free trial, an ISO-8601
 * period such as P3D or P1W, empty when there is none; the price in millionths of its currency unit;
 * the billing period of a subscription (P1M, P1Y...), empty for a one-time purchase.
 */
data class ProductDetails(
    override val sku: String,
    val price: String,
    val freeTrialPeriod: String,
    val priceMicros: Long = 0L,
    val subscriptionPeriod: String = "",
) : SkuProvider {
    val trialDays: Int
        get() = if (freeTrialPeriod.isBlank()) 0 else Period.parse(freeTrialPeriod).let { it.days + it.months * 30 + it.years * 365 }
}
