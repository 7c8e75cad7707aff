package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.ApplicationDelegateBase
import formatting.PriceFormat
import inapppurchase.ProductDetails
import java.time.Period

/** One plan as the plan buttons show it. An empty model is a slot without a product. */
data class PlanUiModel(
    val priceString: String,
    val priceValue: Double,
    val regularPriceString: String?,
    val productDetails: ProductDetails?,
    val freeTrialDays: Int,
    val promotionModel: PromotionModel?,
) {
    val isEmpty: Boolean
        get() = priceString.isEmpty()

    val price: String
        get() = priceString

    /** The price the plan would cost without its discount. */
    val oldPrice: String?
        get() = regularPriceString

    val isTrial: Boolean
        get() = freeTrialDays > 0

    /** The store's billing period; null for a one-time purchase. */
    private val billingPeriod: Period?
        get() = productDetails?.subscriptionPeriod?.takeIf { it.isNotBlank() }?.let { Period.parse(it) }

    /** A one-time purchase is paid at once; a subscription in instalments, one each period. */
    val isSinglePayment: Boolean
        get() = billingPeriod == null

    /** The billing period, such as "1 year". */
    val period: String?
        get() {
            val period = billingPeriod ?: return null
            val resources = ApplicationDelegateBase.getInstance().resources
            return when {
                period.years > 0 -> resources.getQuantityString(R.plurals.subscription2_period_years, period.years, period.years)
                period.months > 0 -> resources.getQuantityString(R.plurals.subscription2_period_months, period.months, period.months)
                else -> resources.getQuantityString(R.plurals.subscription2_period_weeks, period.days / 7, period.days / 7)
            }
        }

    private val months: Int?
        get() = billingPeriod?.let { it.years * 12 + it.months }

    /** What one month costs (one week for weekly plans). */
    val installmentPrice: String?
        get() {
            val months = months ?: return null
            return if (months > 1) PriceFormat.withAmount(priceString, priceValue / months) else priceString
        }

    val installmentPaymentInterval: String?
        get() {
            val months = months ?: return null
            val resources = ApplicationDelegateBase.getInstance().resources
            return resources.getString(if (months > 0) R.string.subscription2_per_month else R.string.subscription2_per_week)
        }

    companion object {
        fun empty() = PlanUiModel("", 0.0, null, null, 0, null)
    }
}

/** The label over a plan. */
sealed interface PromotionModel {
    object Popular : PromotionModel

    object BestOffer : PromotionModel

    /** discount is the percentage saved. */
    data class Discount(val discount: Int) : PromotionModel
}
