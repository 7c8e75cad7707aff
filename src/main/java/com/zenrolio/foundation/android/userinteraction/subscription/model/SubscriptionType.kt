package com.zenrolio.foundation.android.userinteraction.subscription.model

/**
 * Which paywall screen a subscription config opens.
 */
enum class SubscriptionType {
    STANDARD,
    NEW_B,
    NEW_C,
    DISCOUNT,
    WIN_BACK,
}
