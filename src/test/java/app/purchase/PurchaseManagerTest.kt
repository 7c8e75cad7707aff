/*
 * Unit tests of PurchaseManager with a StoreClient the test answers by hand and a Recorder that
 * keeps what status updaters are told. setUp clears the singleton and initializes a new one with
 * this test's client, storage and two products. The manager's queryProducts call hands the test a
 * listener, and each test plays the store's reply through it. Updaters are registered against a
 * set-up ComponentActivity as their owner.
 */
package app.purchase

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.DiaryPurchases
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.PurchasesTestApp
import com.zenrolio.foundation.applicationmanagement.market.Product
import inapppurchase.DefaultPurchaseStorage
import inapppurchase.ProductDetails
import inapppurchase.PurchaseError
import inapppurchase.StatusUpdater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = PurchasesTestApp::class)
class PurchaseManagerTest {
    /** The store's side, answered by the test. */
    private class StoreClient : PurchaseClient {
        /**
         * lateinit, so tests read it only after initialize and addStatusUpdater; by then the
         * manager must have called queryProducts, or the read throws.
         */
        lateinit var listener: PurchaseListener
        override fun queryProducts(products: List<Product>, listener: PurchaseListener) {
            this.listener = listener
        }
        override fun isConnected() = false
        override fun getProductDetails(product: Product): ProductDetails? = null
        override fun launchPurchaseFlow(activity: Activity, product: Product) {}
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    }

    /**
     * Keeps only errors, revokes and restores; loaded details and new purchases are ignored.
     */
    private class Recorder : StatusUpdater {
        val errors = mutableListOf<PurchaseError>()
        val revoked = mutableListOf<Product>()
        val restored = mutableListOf<Product>()
        override fun onProductDetailsLoaded(details: List<ProductDetails>) {}
        override fun onPurchased(product: Product) {}
        override fun onError(error: PurchaseError) { errors.add(error) }
        override fun onPurchaseRestored(product: Product) { restored.add(product) }
        override fun onPurchaseRevoked(product: Product) { revoked.add(product) }
    }

    private val storage = DefaultPurchaseStorage()
    private val client = StoreClient()
    private val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Before
    fun setUp() {
        // The manager is a process-wide singleton, and clearing it first makes initialize build
        // one bound to this test's client and storage.
        PurchaseManager.setInstance(null)
        PurchaseManager.initialize(InAppPurchaseConfig(client, storage, listOf(DiaryPurchases.removeAds, DiaryPurchases.monthly)))
    }

    @Test
    fun storePurchasesAreSavedAndMissingOnesRevoked() {
        storage.savePurchase(DiaryPurchases.removeAds)
        val recorder = Recorder()
        PurchaseManager.getInstance().addStatusUpdater(owner, recorder)

        // The store lists both products but owns only monthly's SKU. So removeAds, saved locally
        // beforehand, must be revoked and removed from storage, while monthly is saved and
        // reported restored.
        client.listener.onProductsQueried(listOf(DiaryPurchases.removeAds, DiaryPurchases.monthly), listOf(DiaryPurchases.monthly.sku))

        assertFalse(storage.isPurchased(DiaryPurchases.removeAds))
        assertTrue(storage.isPurchased(DiaryPurchases.monthly))
        assertEquals(listOf<Product>(DiaryPurchases.removeAds), recorder.revoked)
        assertEquals(listOf<Product>(DiaryPurchases.monthly), recorder.restored)
    }

    @Test
    fun revokedProductDoesNotCountAsOwnedWhenTheStoreFails() {
        storage.savePurchase(DiaryPurchases.removeAds)
        PurchaseManager.getInstance().addStatusUpdater(owner, Recorder())
        // The store owns nothing, so the locally saved removeAds is revoked before the error
        // arrives.
        client.listener.onProductsQueried(listOf(DiaryPurchases.removeAds), emptyList())

        // Nothing is owned any more, so a query error marks the store as unreachable
        client.listener.onError(PurchaseError.FailedToQuery)
        // Registered after the error, so it can only see the error if the manager keeps that state
        // for new updaters. The test expects FailedToConnect here, not the FailedToQuery that was
        // sent.
        val late = Recorder()
        PurchaseManager.getInstance().addStatusUpdater(owner, late)

        assertEquals(listOf(PurchaseError.FailedToConnect), late.errors)
    }
}
