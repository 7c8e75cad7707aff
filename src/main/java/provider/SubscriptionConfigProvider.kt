package provider

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig2

/**
 * Implemented by the application: the config of the second-generation paywall opened without one.
 */
interface SubscriptionConfigProvider {
    fun getSubscriptionConfig(): SubscriptionConfig2
}
