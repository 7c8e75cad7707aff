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
    }
}
