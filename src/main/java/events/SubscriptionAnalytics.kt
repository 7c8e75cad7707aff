/*
 * Builds, without sending, the paywall's lifecycle events: shown, plans loaded, closed, failed,
 * checkout begun and purchased. Each event carries the placement and the analytics type, and most
 * add the subscription type, named after its runtime class. Promotions are named the same way, and
 * lists are comma-joined into a single string parameter.
 */
package events

import analytics.AnalyticsEvent
import analytics.LogParam
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType2

/** The events of the second-generation paywall. */
object SubscriptionAnalytics {
    /**
     * Uses the lowercased simple class name. For example, an instance of a subclass named Annual
     * is logged as "annual".
     */
    private fun typeName(type: SubscriptionType2): String = type.javaClass.simpleName.lowercase()

    /**
     * A null promotion is logged as "none"; any other promotion gets its lowercased class name, as
     * typeName does.
     */
    private fun promotionName(promotion: Promotion?): String =
        promotion?.javaClass?.simpleName?.lowercase() ?: "none"

    /**
     * introProducts are joined with commas and no spaces, so ["a", "b"] becomes "a,b"; an empty
     * list gives an empty string.
     */
    fun screenShown(placement: String, type: String, introProducts: List<String>, subscriptionType: SubscriptionType2) =
        AnalyticsEvent(
            "subscription_shown",
            LogParam.ofString("placement", placement),
            LogParam.ofString("type", type),
            LogParam.ofString("intro_products", introProducts.joinToString(",")),
            LogParam.ofString("subscription_type", typeName(subscriptionType)),
        )

    fun plansLoaded(placement: String, type: String) =
        AnalyticsEvent(
            "subscription_plans_loaded",
            LogParam.ofString("placement", placement),
            LogParam.ofString("type", type),
        )

    fun closed(placement: String, type: String, subscriptionType: SubscriptionType2) =
        AnalyticsEvent(
            "subscription_closed",
            LogParam.ofString("placement", placement),
            LogParam.ofString("type", type),
            LogParam.ofString("subscription_type", typeName(subscriptionType)),
        )

    fun failed(placement: String, type: String) =
        AnalyticsEvent(
            "subscription_failed",
            LogParam.ofString("placement", placement),
            LogParam.ofString("type", type),
        )

    /**
     * The parameters are logged in key order rather than argument order, and trial_toggled is the
     * only boolean. timeElapsed arrives already formatted as text.
     */
    fun beginCheckout(
        product: String,
        placement: String,
        timeElapsed: String,
        type: String,
        promotion: Promotion?,
        subscriptionType: SubscriptionType2,
        trialToggled: Boolean,
        screenType: String,
    ) = AnalyticsEvent(
        "subscription_begin_checkout",
        LogParam.ofString("product", product),
        LogParam.ofString("placement", placement),
        LogParam.ofString("time_elapsed", timeElapsed),
        LogParam.ofString("type", type),
        LogParam.ofString("promotion", promotionName(promotion)),
        LogParam.ofString("subscription_type", typeName(subscriptionType)),
        LogParam.ofBoolean("trial_toggled", trialToggled),
        LogParam.ofString("screen_type", screenType),
    )

    /**
     * Unlike beginCheckout, type here is the SubscriptionType2, and the analytics type string
     * comes in as analyticsType. Both still land under the same keys as before, and no
     * time_elapsed is sent.
     */
    fun purchased(
        product: String,
        placement: String,
        analyticsType: String,
        promotion: Promotion?,
        type: SubscriptionType2,
        trialToggled: Boolean,
        screenType: String,
    ) = AnalyticsEvent(
        "subscription_purchased",
        LogParam.ofString("product", product),
        LogParam.ofString("placement", placement),
        LogParam.ofString("type", analyticsType),
        LogParam.ofString("promotion", promotionName(promotion)),
        LogParam.ofString("subscription_type", typeName(type)),
        LogParam.ofBoolean("trial_toggled", trialToggled),
        LogParam.ofString("screen_type", screenType),
    )
}
