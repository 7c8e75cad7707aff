package com.zenrolio.foundation.android.userinteraction.subscription

import com.zenrolio.foundation.applicationmanagement.market.Product
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType

/** Sent through EventDispatcher when the paywall opens with this screen type. */
data class SubscriptionScreenOpened(val type: SubscriptionType)

/** Sent when the user leaves the paywall by back, close, skip or the exit dialog. */
object SubscriptionScreenDismissed

/** Sent whenever the paywall finishes. */
object SubscriptionScreenClosed

/** Sent when a product is bought on the paywall. */
data class SubscriptionProductPurchased(val product: Product)
