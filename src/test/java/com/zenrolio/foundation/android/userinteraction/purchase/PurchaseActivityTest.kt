/*
 * Runs the purchase screen against the test store that PurchasesTestApp and the purchases helpers
 * control. Each test starts from a reset store and resets it again afterwards. startScreen builds
 * the intent through PurchaseContract, starts the activity and then marks the network available.
 * The tests cover a cancelled flow, a completed flow and a missing catalog, reading results back
 * through the contract's parseResult.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.StandInPlayStore
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.DiaryPurchases
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.PurchasesTestApp
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.completePurchaseFlows
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.idleMain
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.networkAvailable
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.resetStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = PurchasesTestApp::class)
class PurchaseActivityTest {
    /**
     * Buys removeAds from the faq placement, with purchase_button as the label.
     */
    private val config = PurchaseConfig.Builder(DiaryPurchases.removeAds, R.string.purchase_button)
        .setPlacement("faq")
        .build()

    @Before
    fun setUp() {
        resetStore()
    }

    @After
    fun tearDown() = resetStore()

    private fun startScreen(): PurchaseActivity {
        val intent = PurchaseActivity.PurchaseContract.createIntent(RuntimeEnvironment.getApplication(), config)
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        networkAvailable()
        return activity
    }

    @Test
    fun showsCatalogPriceAndBuyingEndsUnpaid() {
        val activity = startScreen()
        // The title shows the catalog price for removeAds.
        assertEquals("$2.99", activity.findViewById<TextView>(R.id.title).text.toString())

        activity.findViewById<TextView>(R.id.purchaseButton).performClick()
        idleMain()

        // The stand-in store cancels the flow: nothing is bought and the screen stays
        assertFalse(activity.isFinishing)
        assertFalse(DiaryPurchases.isPurchased())
        // The screen sets no purchased flag here: the result code is RESULT_OK, yet parseResult
        // returns false, so the outcome is read from more than the code alone.
        activity.finish()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertFalse(PurchaseActivity.PurchaseContract().parseResult(result.resultCode, result.resultIntent))
    }

    @Test
    fun purchaseCompletedByTheStoreClosesWithPurchasedResult() {
        // Set before the screen starts, so the store completes the flow that the button opens.
        completePurchaseFlows(true)
        val activity = startScreen()
        activity.findViewById<TextView>(R.id.purchaseButton).performClick()
        idleMain()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertTrue(PurchaseActivity.PurchaseContract().parseResult(result.resultCode, result.resultIntent))
        assertTrue(DiaryPurchases.isPurchased())
    }

    @Test
    fun withoutCatalogTheScreenShowsItsErrorAndCloses() {
        // Points the store at a catalog path that doesn't exist; loading fails, and the screen
        // shows an error dialog by the time setup returns.
        System.setProperty(StandInPlayStore.CATALOG_PROPERTY, "/nonexistent/catalog.json")
        val activity = startScreen()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The dialog's positive button is what closes the screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMain()
        assertTrue(activity.isFinishing)
    }
}
