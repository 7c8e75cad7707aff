/*
 * Builds the paywall's analytics events and maps a screen type to the name those events report.
 * One shared instance serves the type mapping. The event builders live on the companion and are
 * static to Java callers. Every event carries placement and type as strings, and purchase and
 * checkout events also carry the product and an offer.
 */
package analytics

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType

/**
 * Paywall analytics: the type name under which each screen type is reported.
 */
class SubscriptionAnalytics private constructor() {
    /**
     * Lowercases the enum constant's name without regard to locale, so renaming a constant changes
     * the reported type.
     */
    fun getAnalyticsType(type: SubscriptionType): String = type.name.lowercase()

    companion object {
        @JvmField
        val instance = SubscriptionAnalytics()

        // Products are joined with commas and no spaces, e.g. listOf("monthly", "yearly") gives
        // "monthly,yearly".
        @JvmStatic
        fun createViewEvent(placement: String, type: String, products: List<String>) = AnalyticsEvent(
            "subscription_shown", LogParam.ofString("placement", placement), LogParam.ofString("type", type),
            LogParam.ofString("products", products.joinToString(","))
        )

        @JvmStatic
        fun createBillingErrorEvent(placement: String, type: String) = AnalyticsEvent(
            "subscription_failed", LogParam.ofString("placement", placement), LogParam.ofString("type", type)
        )

        @JvmStatic
        fun createProductsLoadedEvent(placement: String, type: String) = AnalyticsEvent(
            "subscription_plans_loaded", LogParam.ofString("placement", placement), LogParam.ofString("type", type)
        )

        // A null offer is sent through orEmpty, so the offer parameter is present in every
        // purchase event.
        @JvmStatic
        fun createPurchaseEvent(product: String, placement: String, type: String, offer: String?) = AnalyticsEvent(
            "subscription_purchased", LogParam.ofString("product", product), LogParam.ofString("placement", placement),
            LogParam.ofString("type", type), LogParam.ofString("offer", offer.orEmpty())
        )

        // timeTaken goes out unchanged under the parameter name time, placed between placement and
        // type.
        @JvmStatic
        fun createBeginCheckoutEvent(product: String, placement: String, timeTaken: String, type: String, offer: String?) =
            AnalyticsEvent(
                "subscription_begin_checkout", LogParam.ofString("product", product), LogParam.ofString("placement", placement),
                LogParam.ofString("time", timeTaken), LogParam.ofString("type", type), LogParam.ofString("offer", offer.orEmpty())
            )
    }
}
