/*
 * Drives the app's purchase channel through a booted Start and checks what the paywall and upgrade
 * screens show and what each call's reply carries. Each test boots, calls the channel, acts on the
 * top screen with step commands, and shuts down. The lines Start hands to its callback collect in
 * out, which a test clears just before the action whose output it checks. Start.newProcess runs
 * once before the class, and resetStore runs after every test to undo store state such as that set
 * by completePurchaseFlows.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.activity

import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.DiaryPurchases
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.completePurchaseFlows
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.resetStore
import com.torvavel.journal.diary.lock.mood.tracker.free.start.Start
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlanButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The Dart side opens the paywall and the remove-ads purchase screen through MainActivity's purchase delegate. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class PaywallStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun newProcess() = Start.newProcess()
    }

    @After
    fun tearDown() = resetStore()

    /**
     * The channel name used both for calls from the test and in the "to Dart:" lines that appear
     * in out.
     */
    private val inapp = "com.simpleinnovaton.diary/inapp"
    private val out = ArrayList<String>()
    private val start = Start { out.add(it) }

    /**
     * The reply comes back unanswered while the paywall is open; tests hold it and read result
     * only after a close, skip or completed purchase.
     */
    private fun openPaywall() = start.call(inapp, "showSubscriptionScreen", mapOf("placement" to "settings", "showSkipButton" to true))
        .also { start.report() }

    @Test
    fun paywallShowsCatalogPlansBuyingEndsUnpaidAndCloseRepliesNotBought() {
        start.boot()
        val reply = openPaywall()
        val paywall = start.topActivity()!!
        assertEquals("SubscriptionActivity", paywall.javaClass.simpleName)
        var prices = listOf<String>()
        // The prices are read inside the block given to start.main and copied out through the var,
        // in monthly, yearly, lifetime order.
        start.main {
            prices = listOf(R.id.monthlyPlanButton, R.id.yearlyPlanButton, R.id.lifetimePlanButton)
                .map { paywall.findViewById<PlanButton>(it).priceText.toString() }
        }
        assertEquals(listOf("$3.99", "$23.99", "$49.99"), prices)

        // Clearing here means the begin_checkout check below sees only output from the purchase
        // click.
        out.clear()
        start.step("click purchaseButton")
        assertTrue(out.any { it.contains("Event: begin_checkout") })
        // Without completePurchaseFlows(true), the click starts checkout but no purchase
        // completes: the user stays unsubscribed, the reply stays open and the paywall stays on
        // top.
        assertFalse(DiaryPurchases.isSubscribed())
        assertFalse(reply.isReplied)
        assertEquals(paywall, start.topActivity())

        // Closing answers the held reply with false and returns to MainActivity.
        start.step("click closeButton")
        assertEquals(false, reply.result)
        assertTrue(start.topActivity() is MainActivity)
        start.shutdown()
    }

    @Test
    fun skipRepliesNotBought() {
        start.boot()
        val reply = openPaywall()
        start.step("click skipButton")
        assertEquals(false, reply.result)
        start.shutdown()
    }

    @Test
    fun aPurchaseTheStoreCompletesRepliesBought() {
        // This is set before boot, so the purchase the click starts completes, the reply is true
        // and the paywall closes.
        completePurchaseFlows(true)
        start.boot()
        val reply = openPaywall()
        start.step("click purchaseButton")
        assertEquals(true, reply.result)
        assertTrue(start.topActivity() is MainActivity)
        start.shutdown()
    }

    @Test
    fun upgradeAPurchaseTheStoreCompletesReachesDart() {
        completePurchaseFlows(true)
        start.boot()
        // performUpgrade opens PurchaseActivity rather than the paywall. Its outcome reaches Dart
        // as an onPurchased call on the same channel, not as a reply, so isPurchased is asked
        // afterwards.
        start.call(inapp, "performUpgrade").also { start.report() }
        assertEquals("PurchaseActivity", start.topActivity()!!.javaClass.simpleName)
        out.clear()
        start.step("click purchaseButton")
        assertTrue(out.contains("to Dart: $inapp onPurchased"))
        assertTrue(start.topActivity() is MainActivity)
        assertEquals(true, start.call(inapp, "isPurchased").result)
        start.shutdown()
    }
}
