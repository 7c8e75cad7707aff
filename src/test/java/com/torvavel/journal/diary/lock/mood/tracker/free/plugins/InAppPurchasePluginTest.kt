/*
 * Checks the purchase channel plugin on a bare FlutterEngine attached to small host activities
 * rather than a booted app. The hosts answer the plugin's delegate by reading DiaryPurchases, and
 * their paywall always replies false. setUp and tearDown reset the test store on both sides of
 * each test, and tearDown also destroys the engine.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins

import android.app.Activity
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.DiaryPurchases
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.PurchasesTestApp
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.networkAvailable
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.ownInStore
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.resetStore
import io.flutter.embedding.engine.FlutterEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = PurchasesTestApp::class)
class InAppPurchasePluginTest {
    private val channel = "com.simpleinnovaton.diary/inapp"

    /** Stands in for MainActivity, which implements the delegate on the billing managers. */
    open class HostActivity : Activity(), InAppPurchasePlugin.InAppPurchasePluginDelegate {
        /**
         * The paywall answers false at once, whatever placement or skip flag is passed.
         */
        override fun showSubscriptionScreen(
            placement: String,
            showSkipButton: Boolean,
            callback: InAppPurchasePlugin.PurchaseResultCallback
        ) = callback.onResult(false)

        /**
         * Does nothing; no test here calls performUpgrade.
         */
        override fun performUpgrade() {}
        override fun isSubscribed() = DiaryPurchases.isSubscribed()
        override fun isPurchased() = DiaryPurchases.isPurchased()
        override fun isBillingReady() = DiaryPurchases.isBillingReady()
    }

    /** A host whose billing has not connected. */
    class OfflineHostActivity : HostActivity() {
        /**
         * Only readiness is overridden, so every other answer still comes from DiaryPurchases.
         */
        override fun isBillingReady() = false
    }

    private lateinit var engine: FlutterEngine

    @Before
    fun setUp() {
        // The store is reset before the engine is built, so ownership left by an earlier test
        // cannot reach this one.
        resetStore()
        engine = FlutterEngine(RuntimeEnvironment.getApplication())
        engine.plugins.add(InAppPurchasePlugin)
    }

    @After
    fun tearDown() {
        engine.destroy()
        resetStore()
    }

    private fun startHost() {
        // The host is attached before any channel call so the plugin has a delegate; the network
        // is made available afterwards.
        engine.attachToActivity(Robolectric.buildActivity(HostActivity::class.java).setup().get())
        networkAvailable()
    }

    @Test
    fun unpaidStoreAnswersNotSubscribedAndNotPurchased() {
        startHost()
        assertEquals(false, engine.binaryMessenger.call(channel, "isSubscribed", null).result)
        assertEquals(false, engine.binaryMessenger.call(channel, "isPurchased", null).result)
    }

    @Test
    fun ownedSubscriptionIsReportedAsSubscribed() {
        // Owning only the annual sku before the host starts makes isSubscribed true while
        // isPurchased stays false.
        ownInStore(DiaryPurchases.annual.sku)
        startHost()
        assertEquals(true, engine.binaryMessenger.call(channel, "isSubscribed", null).result)
        assertEquals(false, engine.binaryMessenger.call(channel, "isPurchased", null).result)
    }

    @Test
    fun paywallIsRefusedWhileBillingIsNotReady() {
        // networkAvailable is not called here; the offline host alone reports billing as not
        // ready.
        engine.attachToActivity(Robolectric.buildActivity(OfflineHostActivity::class.java).setup().get())
        val reply = engine.binaryMessenger.call(
            channel, "showSubscriptionScreen", mapOf("placement" to "settings", "checkReadyToPurchase" to true)
        )
        assertEquals(false, reply.result)
    }
}
