/*
 * Pairs the follow-up offer's analytics event with a remote-config switch. The event logs the
 * placement, the product's SKU and the offer's lowercased class name.
 */
package followup

import analytics.AnalyticsEvent
import analytics.LogParam
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer

object FollowupAnalytics {
    fun offerShown(placement: String, offer: FollowupOffer) =
        AnalyticsEvent(
            "subscription_followup_shown",
            LogParam.ofString("placement", placement),
            LogParam.ofString("product", offer.product.sku),
            LogParam.ofString("offer", offer.javaClass.simpleName.lowercase()),
        )
}

/** The follow-up offer is shown only while remote config turns it on. */
object FollowupEligibility {
    const val KEY_ENABLED = "subscription_followup_enabled"

    /**
     * Firebase Remote Config returns false for a key with no fetched or default value, so the
     * offer stays off until the flag is set.
     */
    fun isEnabled(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(KEY_ENABLED)
}
