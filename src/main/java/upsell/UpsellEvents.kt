package upsell

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType2

/** The paywall (second generation) was opened with this type. */
data class OnStartUpsellEvent(val type: SubscriptionType2)

/** The paywall (second generation) was closed. */
object OnStartUpsellCloseTestEvent

/** The paywall (second generation) ended; listeners re-read the purchase state. */
object UpsellPurchaseEvent
