/*
 * These are the instructions SubscriptionViewModel sends to the paywall fragment, whose run method
 * carries out each one once: finish, show the error dialog, start billing, report a purchase, or
 * show a follow-up offer.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.applicationmanagement.market.Product

/** The one-shot actions the view model asks of the paywall's screen. */
internal sealed interface SubscriptionCommand {
    object Close : SubscriptionCommand

    object ShowError : SubscriptionCommand

    object Purchased : SubscriptionCommand

    data class Checkout(val product: Product) : SubscriptionCommand

    /**
     * Besides the offer, this carries the price text and the trial that the offer dialog fills in.
     */
    data class ShowFollowup(
        val offer: FollowupOffer,
        val productOffering: SubscriptionViewModel.ProductOffering,
        val startTimeMillis: Long,
    ) : SubscriptionCommand
}
