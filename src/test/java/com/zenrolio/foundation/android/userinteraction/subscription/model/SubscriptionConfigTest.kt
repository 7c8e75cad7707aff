/*
 * Checks the win-back rule of SubscriptionConfig.Builder. Given a WinBackConfig, the built config
 * keeps its discount rate; without one, build() throws IllegalStateException. The products are
 * plain Product values with short ids, since only the builder's checks run, and a bare Application
 * is enough to supply the resource ids the builder takes.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.applicationmanagement.market.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionConfigTest {
    private val products = InAppProducts(
        Product.Subscription.Monthly("m"), Product.Subscription.Annual("a"), Product.Purchase("l")
    )

    private fun builder(type: SubscriptionType) =
        SubscriptionConfig.Builder(R.string.app_name, products, "settings", R.drawable.subscription_image, type = type)

    @Test
    fun winBackConfigIsBuiltWithItsOffer() {
        val offer = InAppProducts(
            Product.Subscription.Monthly("m2"), Product.Subscription.Annual("a2"), Product.Purchase("l2")
        )
        val config = builder(SubscriptionType.WIN_BACK).setWinBackConfig(WinBackConfig(50, offer, emptyList())).build()
        assertEquals(50, config.winBackConfig!!.discountRate)
    }

    @Test
    fun winBackWithoutOfferIsRefused() {
        // Only the WIN_BACK type and the missing setWinBackConfig call differ from the passing
        // case, so the throw comes from that missing offer.
        assertThrows(IllegalStateException::class.java) { builder(SubscriptionType.WIN_BACK).build() }
    }
}
