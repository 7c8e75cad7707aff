/*
 * Wraps the Play Billing library behind two purchase-client interfaces. A caller hands over the
 * product catalogue once, and from then on network availability and app resume each start a setup
 * job on the main thread. That job connects, loads SKU details for in-app and subscription
 * products, reads owned purchases and optionally the cached purchase history, and records
 * subscription expirations. It then reports the displayable products and owned SKUs to the
 * listener. Purchases launched through the flow come back through the billing client's purchases
 * listener, which acknowledges and reports completed ones. Both paths share the product list, the
 * details map and the loaded flag, and queryProducts must run first because it creates the client
 * and sets the listener.
 */
package com.zenrolio.foundation.inapppurchase.googleplay

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import preferences.DefaultCache
import catalog.SubscriptionTracker
import com.zenrolio.foundation.applicationmanagement.market.Product
import inapppurchase.ProductDetails
import inapppurchase.PurchaseError
import inapppurchase.PurchaseStorage
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.UnwantedStartActivityDetector
import environment.AppEnvironment
import keyvalue.PrefixedStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.billing.BillingListener
import app.purchase.PurchaseClient
import app.purchase.PurchaseListener
import kotlin.coroutines.resume

public class GooglePlayInAppPurchaseClient public constructor(
    private val storage: PurchaseStorage,
    private val subscriptionsEnabled: Boolean = false
) : PurchaseClient, app.billing.BillingClient {

    /**
     * Set to true only by updateSkuDetails, after every needed detail query has succeeded, and
     * never reset afterwards.
     */
    private var skuDetailsLoaded = false

    /**
     * Non-null while a setup run is in flight, which stops overlapping runs; it is cleared on
     * completion so the next resume or network event can start a fresh run.
     */
    private var setupJob: Job? = null

    /**
     * Created once in queryProducts; its presence is also the guard that turns later queryProducts
     * calls into no-ops.
     */
    private var billingClient: BillingClient? = null

    /**
     * Assigned in queryProducts; any error or purchase callback that fires before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inAppPurchaseClientListener: PurchaseListener

    // Static products which can be queried
    private val products = mutableListOf<Product>()

    // Loaded from SKU details query, can be displayed
    private val skuDetailsByProduct = mutableMapOf<Product, SkuDetails>()

    /**
     * Keeps its records in a prefixed view of the default cache, so its keys stay apart from other
     * entries there.
     */
    private val subscriptionTracker = SubscriptionTracker(
        PrefixedStorage(DefaultCache(), "subscriptionLogger"),
        AppEnvironment.instance.logger
    )

    private val isEnabled = true

    /**
     * Requires both a ready connection and loaded details; throws IllegalStateException through
     * getBillingClient if queryProducts has not run.
     */
    public override fun isConnected(): Boolean =
        getBillingClient().isReady && skuDetailsLoaded

    public override fun queryProducts(
        productList: List<Product>,
        inAppPurchaseClientListener: PurchaseListener
    ) {
        // Only the first call takes effect; later calls keep the original product list and
        // listener.
        if (billingClient != null) return
        this.inAppPurchaseClientListener = inAppPurchaseClientListener
        products.addAll(productList)

        // Every purchase update from the billing flow is routed to processPurchaseResult.
        billingClient = BillingClient.newBuilder(ApplicationDelegateBase.getInstance())
            .enablePendingPurchases()
            .setListener { billingResult, purchases -> processPurchaseResult(billingResult, purchases) }
            .build()

        // Network availability is one of the two triggers for setup; the resume observer below is
        // the other.
        registerNetworkCallback()

        // The observer is added once and stays registered, so every resume tries to start setup;
        // the run is skipped while one is already in flight.
        ApplicationDelegateBase.getInstance().applicationLifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                startSetupPurchaseJob()
            }
        })
    }

    // BillingManager's view of the same client
    public override fun isReady(): Boolean = isConnected()

    /**
     * Unlike isConnected, this ignores whether details are loaded, and it returns false rather
     * than throwing before queryProducts.
     */
    public override fun isSupported(): Boolean = billingClient?.isReady == true

    /**
     * Adapts a BillingListener to the PurchaseListener overload, so the first-call-wins rule
     * applies across both overloads.
     */
    public override fun queryProducts(productList: List<Product>, listener: BillingListener) {
        queryProducts(productList, object : PurchaseListener {
            override fun onError(error: PurchaseError) = listener.onError(error)

            override fun onProductsQueried(queriedProducts: List<Product>, purchases: List<String>) =
                listener.onPurchasesUpdated(queriedProducts, purchases)

            override fun onPurchased(product: Product) = listener.onProductPurchased(product)
        })
    }

    // Play Billing delivers its results through the purchases listener, not activity results
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Null until setup has loaded details, and also for any product whose SKU the store did not
     * return.
     */
    public override fun getProductDetails(product: Product): ProductDetails? {
        val skuDetails = skuDetailsByProduct[product] ?: return null
        return ProductDetails(product.sku, skuDetails.price, skuDetails.freeTrialPeriod, skuDetails.priceAmountMicros, skuDetails.subscriptionPeriod)
    }

    public override fun launchPurchaseFlow(activity: Activity, product: Product) {
        // Without a connection and loaded details there is no SkuDetails to build the flow from.
        if (!isConnected()) {
            inAppPurchaseClientListener.onError(PurchaseError.FailedToPurchase)
            return
        }

        val skuDetails = skuDetailsByProduct[product]
        if (skuDetails == null) {
            reportError(RuntimeException("Trying to purchase unknown sku: ${product.sku}"))
            inAppPurchaseClientListener.onError(PurchaseError.FailedToPurchase)
            return
        }

        UnwantedStartActivityDetector.getInstance().recordUserInteraction()
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        // The returned result is ignored; the outcome arrives later through processPurchaseResult.
        getBillingClient().launchBillingFlow(activity, params)
    }

    /**
     * Maps the billing response code to listener calls; with code 0 and a null list, nothing is
     * reported at all.
     */
    private fun processPurchaseResult(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        when (billingResult.responseCode) {
            // OK
            0 -> {
                purchases?.forEach { purchase ->
                    // Only purchases in the purchased state unlock products
                    if (purchase.purchaseState != 1) {
                        // Pending purchases are neither acknowledged nor reported; they reappear
                        // once completed.
                        logInfo("Purchase is not completed yet: ${purchase.skus}")
                        return@forEach
                    }

                    // Purchased and not yet acknowledged
                    if (!purchase.isAcknowledged) {
                        // Acknowledgement runs asynchronously, so onPurchased below fires whether
                        // or not it later succeeds; a purchase whose SKUs are not in the catalogue
                        // is still acknowledged but reports nothing.
                        acknowledgePurchase(purchase)
                    }

                    purchase.skus
                        .mapNotNull { sku -> findProductBySku(sku) }
                        .forEach {
                            inAppPurchaseClientListener.onPurchased(it)

                            // Subscriptions are tracked here as well as in queryPurchases("subs")
                            // during setup.
                            if (it is Product.Subscription) {
                                subscriptionTracker.trackPurchase(it)
                            }
                        }
                }
            }
            // User canceled
            1 -> {
                logInfo("User canceled the purchase flow")
                inAppPurchaseClientListener.onError(PurchaseError.PurchaseFlowCanceled)
            }
            // Service or billing unavailable
            2, 3 -> {
                inAppPurchaseClientListener.onError(PurchaseError.FailedToPurchase)
            }
            // Item already owned
            7 -> {
                // Already-owned items are reported as purchased without acknowledging or tracking
                // them; a null list ends silently, with no error.
                purchases?.filter { purchase -> purchase.purchaseState == 1 }?.forEach { purchase ->
                    purchase.skus
                        .mapNotNull { sku -> findProductBySku(sku) }
                        .forEach {
                            inAppPurchaseClientListener.onPurchased(it)
                        }
                }
            }
            else -> {
                logMessage("onPurchasesUpdated() got unknown resultCode: ${billingResult.responseCode}")
                inAppPurchaseClientListener.onError(PurchaseError.FailedToPurchase)
            }
        }
    }

    private fun logMessage(log: String) {
        AppEnvironment.instance.logger.log(log)
    }

    /**
     * Writes only in debug builds, to both the app logger and logcat.
     */
    private fun logInfo(log: String) {
        if (AppEnvironment.instance.isDebug) {
            AppEnvironment.instance.logger.log(log)
            Log.i("GooglePlayInApp", log)
        }
    }

    /**
     * Rebuilds the map from scratch. For example, with catalogue products A and B and returned
     * details for A and C, the map holds only A. The loaded flag becomes true even if the map ends
     * up empty.
     */
    private fun updateSkuDetails(skuDetailsList: Set<SkuDetails>) {
        skuDetailsByProduct.clear()
        skuDetailsList.forEach { skuDetails ->
            val productId = skuDetails.sku
            findProductBySku(productId)?.let {
                skuDetailsByProduct[it] = skuDetails
            }
        }
        skuDetailsLoaded = true
    }

    /**
     * Once the key exists in application settings, the cached set is returned on every later run
     * and the store is never asked again; an empty result is cached too.
     */
    private suspend fun queryPurchaseHistory(): Set<String>? {
        val cache = ApplicationDelegateBase.getApplicationSettings()
        if (cache.contains(HISTORY_KEY)) {
            return cache.getStringSet(HISTORY_KEY, setOf())
        }

        val billingClient = getBillingClient()
        // Suspends until the async callback delivers both the result and the record list.
        val (billingResult, purchaseList) = suspendCancellableCoroutine<Pair<BillingResult, List<PurchaseHistoryRecord>?>> { continuation ->
            billingClient.queryPurchaseHistoryAsync(
                "inapp"
            ) { result, histories ->
                continuation.resume(result to histories)
            }
        }

        // Results are stored in the cache and read from there on later queries
        val productIds = if (billingResult.responseCode == 0) {
            // A null record list becomes an empty set, and that empty set is still cached.
            purchaseList?.flatMap { it.skus }.orEmpty().toSet().also {
                cache.setStringSet(HISTORY_KEY, it)
            }
        } else {
            // Returning null makes the setup job abort before reporting products.
            inAppPurchaseClientListener.onError(PurchaseError.FailedToQuery)
            logMessage("Failed to query In-app purchase history async, resultCode: ${billingResult.responseCode}")
            null
        }

        return productIds
    }

    /**
     * The default NetworkRequest matches any network, so each network that becomes available
     * triggers a setup attempt.
     */
    private fun registerNetworkCallback() {
        val context = ApplicationDelegateBase.getInstance()
        val connectivityManager = checkNotNull(ContextCompat.getSystemService(context, ConnectivityManager::class.java)) {
            "The service ${ConnectivityManager::class.java.simpleName} could not be retrieved."
        }

        try {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        // onAvailable may run off the main thread; setup is moved to the main
                        // looper because setupJob is read and written without synchronisation.
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            startSetupPurchaseJob()
                        } else {
                            val handler = Handler(Looper.getMainLooper())
                            handler.post { startSetupPurchaseJob() }
                        }
                    }
                }
            )
        } catch (e: SecurityException) {
            // Without the callback, setup starts only from the resume observer.
            AppEnvironment.instance.logger.logError("RD-1423", e)
        }
    }

    /**
     * Runs connect, detail queries, purchase queries, history, expiration tracking and the report,
     * in that order. Each failing step has already notified the listener, and its null return ends
     * the run without calling onProductsQueried.
     */
    private fun startSetupPurchaseJob() {
        if (setupJob != null) {
            return
        }
        setupJob = MainScope().launch {
            val isSuccessfulSetup = connectBillingClient()
            if (!isSuccessfulSetup) {
                return@launch
            }

            val inAppProductIds = products.filterIsInstance<Product.Purchase>().map { it.sku }
            val inAppDetails = if (inAppProductIds.isNotEmpty()) {
                // An empty SKU list skips the query; a failed query aborts the whole run.
                querySkuDetails("inapp", inAppProductIds) ?: return@launch
            } else {
                emptyList()
            }

            val subsProductIds = products.filterIsInstance<Product.Subscription>().map { it.sku }
            val subsDetails = if (subsProductIds.isNotEmpty()) {
                querySkuDetails("subs", subsProductIds) ?: return@launch
            } else {
                emptyList()
            }

            // Details must be in the map before queryPurchases("subs"), because that call tracks
            // active subscriptions only for products that have details.
            updateSkuDetails(inAppDetails union subsDetails)
            // In-app purchases are only read here; they are not acknowledged in this path.
            val purchaseList = queryPurchases("inapp") ?: return@launch

            // Get products from purchaseList
            val purchasedProductIds = purchaseList.filter { purchase -> purchase.purchaseState == 1 }
                .flatMap { purchase -> purchase.skus }
                .distinct()

            // Besides returning the list, this call acknowledges and tracks subscriptions as a
            // side effect.
            val subscriptionList = queryPurchases("subs") ?: return@launch
            val purchasedSubscriptionIds = subscriptionList.filter { purchase -> purchase.purchaseState == 1 }
                .flatMap { purchase -> purchase.skus }
                .distinct()

            // Get purchase history
            val purchasedProductsHistory = if (subscriptionsEnabled) {
                queryPurchaseHistory()
            } else {
                emptySet()
            }
            // Null means the history query failed; when subscriptions are disabled the empty set
            // lets the run continue.
            if (purchasedProductsHistory == null) return@launch

            // Merge them
            val allPurchases = purchasedProductIds union purchasedSubscriptionIds union purchasedProductsHistory

            // A stored subscription whose SKU is absent from every owned source counts as expired.
            // For example, stored "monthly" with owned SKUs {"yearly"} is tracked as expired,
            // while an unstored subscription is never checked.
            products.forEach { product ->
                // If there are no entries in the storage for this product, there is no need to check
                if (product is Product.Subscription && storage.contains(product) && !allPurchases.contains(product.sku)) {
                    subscriptionTracker.trackExpiration(product)
                }
            }

            // Only catalogue products that have loaded details are reported, together with every
            // owned SKU, including history SKUs outside the catalogue.
            inAppPurchaseClientListener.onProductsQueried(
                skuDetailsByProduct.keys.toList(),
                allPurchases.toList()
            )
        }
        // Clears the guard on success, early return or cancellation alike.
        setupJob?.invokeOnCompletion {
            setupJob = null
        }
    }

    /**
     * Resumes with true only for response code 0. The isActive check keeps a second setup callback
     * from resuming twice. A disconnect is only logged; reconnection happens on the next setup
     * run.
     */
    private suspend fun connectBillingClient() = suspendCancellableCoroutine<Boolean> { continuation ->
        getBillingClient().startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != 0) {
                    inAppPurchaseClientListener.onError(PurchaseError.FailedToConnect)
                    logMessage("onBillingSetupFinished() got unknown resultCode: ${billingResult.responseCode}")
                }
                if (continuation.isActive) {
                    continuation.resume(value = billingResult.responseCode == 0)
                }
            }

            override fun onBillingServiceDisconnected() {
                logInfo("Disconnected from service")
            }
        })
    }

    /**
     * On success a null details list becomes empty; on failure null is returned after notifying
     * the listener.
     */
    private suspend fun querySkuDetails(skuType: String, skuList: List<String>): List<SkuDetails>? {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(skuType)
            .build()

        val billingClient = getBillingClient()
        val (billingResult, skuDetailsList) = suspendCancellableCoroutine<Pair<BillingResult, List<SkuDetails>?>> { continuation ->
            billingClient.querySkuDetailsAsync(params) { result, details ->
                continuation.resume(result to details)
            }
        }

        return if (billingResult.responseCode == 0) {
            skuDetailsList ?: emptyList()
        } else {
            inAppPurchaseClientListener.onError(PurchaseError.FailedToQuery)
            logMessage("Failed to query SKU details, resultCode: ${billingResult.responseCode}")
            null
        }
    }

    /**
     * For "subs", every returned purchase is acknowledged if needed, and tracked when its SKU is a
     * catalogue subscription with loaded details.
     */
    private suspend fun queryPurchases(skuType: String): List<Purchase>? {
        val billingClient = getBillingClient()
        val (billingResult, purchases) = suspendCancellableCoroutine<Pair<BillingResult, List<Purchase>>> { continuation ->
            billingClient.queryPurchasesAsync(skuType) { result, purchaseList ->
                continuation.resume(result to purchaseList)
            }
        }

        return if (billingResult.responseCode == 0) {
            // Subscriptions get acknowledged and tracked here
            if (skuType == "subs") {
                purchases.forEach { purchase ->
                    if (!purchase.isAcknowledged) {
                        acknowledgePurchase(purchase)
                    }
                    purchase.skus.forEach { sku ->
                        val product = findProductBySku(sku)
                        if (product is Product.Subscription) {
                            skuDetailsByProduct[product]?.let { skuDetails ->
                                subscriptionTracker.trackActiveSubscription(product, purchase.purchaseTime, skuDetails.subscriptionPeriod)
                            }
                        }
                    }
                }
            }
            purchases
        } else {
            inAppPurchaseClientListener.onError(PurchaseError.FailedToQuery)
            logMessage("Failed to query purchases, resultCode: ${billingResult.responseCode}")
            null
        }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        // In release builds acknowledgement always happens; in debug builds it depends on the
        // companion flag.
        if (acknowledgePurchases || !AppEnvironment.instance.isDebug) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            getBillingClient().acknowledgePurchase(acknowledgePurchaseParams) {
                onAcknowledgeResult(it)
            }
        } else {
            logInfo("Skipping acknowledgement for ${purchase.skus}")
        }
    }

    /**
     * Returns the first catalogue product with that SKU, or null when the SKU is not in the
     * catalogue.
     */
    private fun findProductBySku(sku: String) = products.find { it.sku == sku }

    /**
     * A failed acknowledgement is logged and reported but not retried, and the listener is not
     * told.
     */
    private fun onAcknowledgeResult(acknowledgeResult: BillingResult) {
        if (acknowledgeResult.responseCode != 0) {
            logMessage("Failed to acknowledge purchase, status code: ${acknowledgeResult.responseCode}")
            reportError(RuntimeException("Failed to acknowledge purchase"))
        }
    }

    /**
     * Throws IllegalStateException until queryProducts has created the client.
     */
    private fun getBillingClient(): BillingClient =
        checkNotNull(billingClient)

    private fun reportError(error: Throwable) {
        AppEnvironment.instance.logger.logException(error)
    }

    companion object {
        private var acknowledgePurchases = true

        /**
         * Key in application settings under which the in-app purchase history SKUs are cached.
         */
        private const val HISTORY_KEY = "IN_APP_PURCHASE_HISTORY_RECORDS"
    }
}
