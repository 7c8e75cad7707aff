package com.zenrolio.foundation.android.userinteraction.subscription.model

/**
 * Implemented by the application: the config of the paywall opened without one.
 */
interface SubscriptionConfigProvider {
    fun getSubscriptionConfig(): SubscriptionConfig
}
