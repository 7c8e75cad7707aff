package analytics

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType

/**
 * Paywall analytics: the type name under which each screen type is reported.
 */
class SubscriptionAnalytics private constructor() {
    fun getAnalyticsType(type: SubscriptionType): String = type.name.lowercase()

    companion object {
        @JvmField
        val instance = SubscriptionAnalytics()

        @JvmStatic
        fun createViewEvent(placement: String, type: String, products: List<String>) = AnalyticsEvent(
            "SubscriptionView", LogParam.ofString("placement", placement), LogParam.ofString("type", type),
            LogParam.ofString("products", products.joinToString(","))
        )

        @JvmStatic
        fun createBillingErrorEvent(placement: String, type: String) = AnalyticsEvent(
            "SubscriptionBillingError", LogParam.ofString("placement", placement), LogParam.ofString("type", type)
        )

        @JvmStatic
        fun createProductsLoadedEvent(placement: String, type: String) = AnalyticsEvent(
            "SubscriptionProductsLoaded", LogParam.ofString("placement", placement), LogParam.ofString("type", type)
        )

        @JvmStatic
        fun createPurchaseEvent(product: String, placement: String, type: String, offer: String?) = AnalyticsEvent(
            "SubscriptionPurchase", LogParam.ofString("product", product), LogParam.ofString("placement", placement),
            LogParam.ofString("type", type), LogParam.ofString("offer", offer.orEmpty())
        )

        @JvmStatic
        fun createBeginCheckoutEvent(product: String, placement: String, timeTaken: String, type: String, offer: String?) =
            AnalyticsEvent(
                "SubscriptionBeginCheckout", LogParam.ofString("product", product), LogParam.ofString("placement", placement),
                LogParam.ofString("time", timeTaken), LogParam.ofString("type", type), LogParam.ofString("offer", offer.orEmpty())
            )
    }
}
