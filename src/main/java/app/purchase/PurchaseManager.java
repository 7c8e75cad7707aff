/*
 * Keeps one process-wide manager that asks the client for products as soon as it is built and
 * reconciles what the store reports with local storage. Client callbacks reach the manager through
 * an anonymous listener. That listener updates storage and an owned-product set, then fans events
 * out to registered status updaters. Updaters are tied to a lifecycle owner and removed when it is
 * destroyed, and each new updater is caught up at once with the current details or error.
 * initialize must run before getInstance.
 */
package app.purchase;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

import com.zenrolio.androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import environment.AppEnvironment;
import com.zenrolio.foundation.applicationmanagement.market.Product;
import inapppurchase.ProductDetails;
import inapppurchase.PurchaseError;
import inapppurchase.PurchaseStorage;
import inapppurchase.StatusUpdater;
import kotlin.Unit;

public final class PurchaseManager {
    public static final PurchaseManagerCompanion companion = new PurchaseManagerCompanion(null);
    private static PurchaseManager instance;
    /**
     * Set to true by onError only while no product is owned, and cleared by each finished query;
     * addStatusUpdater reads it to send FailedToConnect to updaters that register late.
     */
    private boolean connected;
    private final PurchaseClient client;
    private final PurchaseStorage storage;
    private final List<Product> products;
    /**
     * Insertion-ordered and free of duplicates; each query result clears and rebuilds it.
     */
    private final Set<Product> ownedProducts;
    /**
     * A plain list, so the same updater added twice is notified twice until both entries are
     * removed.
     */
    private final List<StatusUpdater> statusUpdaters;

    public static final class PurchaseManagerCompanion {

        public final void initialize(InAppPurchaseConfig inAppPurchaseConfig) {
            Intrinsics.checkNotNullParameter(inAppPurchaseConfig, "config");
            // Initializing a second time throws instead of replacing the running manager.
            if (!(PurchaseManager.instance == null)) {
                throw new IllegalStateException("Already initialized".toString());
            }
            PurchaseManager.instance = new PurchaseManager(inAppPurchaseConfig.getClient(), inAppPurchaseConfig.getStorage(), inAppPurchaseConfig.getProducts(), null);
        }

        private PurchaseManagerCompanion() {
        }

        public PurchaseManagerCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final PurchaseManager getInstance() {
            PurchaseManager purchaseManager = instance;
            if (purchaseManager != null) {
                return purchaseManager;
            }
            // Thrown when getInstance is called before initialize.
            throw new IllegalArgumentException("Required value was null.".toString());
        }
    }

    private PurchaseManager(PurchaseClient client, PurchaseStorage storage, List<? extends Product> products) {
        this.client = client;
        this.storage = storage;
        this.products = (List<Product>) products;
        this.ownedProducts = new LinkedHashSet();
        this.statusUpdaters = new ArrayList();
        // The query starts while the constructor is still running; every later state change comes
        // in through this listener.
        client.queryProducts(products, new PurchaseListener() {
            @Override
            public void onPurchased(Product product) {
                Intrinsics.checkNotNullParameter(product, "product");
                // Storage is written before updaters hear of the purchase, so an updater that
                // checks getAdsState inside onPurchased already sees the product as owned.
                PurchaseManager.getStorage(PurchaseManager.this).savePurchase(product);
                PurchaseManager.dispatchPurchased(PurchaseManager.this, product);
            }

            public void onProductsQueried(List<? extends Product> productsList, List<String> purchases) {
                Intrinsics.checkNotNullParameter(productsList, "productsList");
                Intrinsics.checkNotNullParameter(purchases, "purchases");
                PurchaseManager.setConnected(PurchaseManager.this, false);
                PurchaseManager.refreshPurchases(PurchaseManager.this, productsList, purchases);
            }

            @Override
            public void onError(PurchaseError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // Once any product is known to be owned, an error leaves the flag as it is and is
                // only forwarded to updaters.
                if (PurchaseManager.getOwnedProducts(PurchaseManager.this).isEmpty()) {
                    PurchaseManager.setConnected(PurchaseManager.this, true);
                }
                for (Object updater : PurchaseManager.getStatusUpdaters(PurchaseManager.this)) {
                    ((StatusUpdater) updater).onError(error);
                }
            }
        });
    }

    public PurchaseManager(PurchaseClient client, PurchaseStorage storage, List products, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(client, storage, products);
    }

    public final void addStatusUpdater(LifecycleOwner lifecycleOwner, final StatusUpdater statusUpdater) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(statusUpdater, "statusUpdater");
        // Added before the lifecycle hook is registered, so the destroy callback always has an
        // entry to remove.
        this.statusUpdaters.add(statusUpdater);
        androidx.lifecycle.Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycleOwner.lifecycle");
        Lifecycle.doOnDestroy(lifecycle, new RemoveOnDestroy(statusUpdater));
        // A connected client replays details to this updater alone; otherwise an earlier recorded
        // error is replayed, and if there is neither the updater waits for the next query result.
        if (this.client.isConnected()) {
            notifyProductDetails(java.util.Collections.singletonList(statusUpdater));
        } else if (this.connected) {
            statusUpdater.onError(PurchaseError.FailedToConnect);
        } else {
            AppEnvironment.getInstance().getLogger().log("Purchase client is not connected yet, waiting...");
        }
    }

    /**
     * Reads persistent storage, not the owned set, so it still holds before the first query
     * finishes.
     */
    private final boolean isOwned(Product productDetails) {
        return this.storage.isPurchased(productDetails);
    }

    public void launchPurchaseFlow(Object activity, Product product) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(product, "product");
        // The activity must be an Activity instance; anything else fails the cast with
        // ClassCastException.
        this.client.launchPurchaseFlow((Activity) activity, product);
    }

    public final AdsState getAdsState() {
        // A fresh view each call that computes its answer from storage when asked, not at
        // creation.
        return new AdsState();
    }

    /**
     * Ads stay enabled while none of the products is owned.
     */
    public final class AdsState {
        /**
         * Example: with products A and B and only B stored as purchased, this returns false at B;
         * with an empty product list it returns true.
         */
        public final boolean isAdsEnabled() {
            for (Product product : products) {
                if (isOwned(product)) {
                    return false;
                }
            }
            return true;
        }
    }

    public ProductDetails getProductDetails(Product product) {
        return this.client.getProductDetails(product);
    }

    public void onActivityResult(int requestCode, int resultCode, Object data) {
        // A null data value passes through the cast unchanged.
        this.client.onActivityResult(requestCode, resultCode, (Intent) data);
    }

    /**
     * Collects details for the configured products in their order, skipping those the client
     * returns null for, and hands the same list to each updater.
     */
    private final void notifyProductDetails(List<? extends StatusUpdater> list) {
        List<Product> allProducts = this.products;
        Collection detailsCollection = new ArrayList();

        for (Product product : allProducts) {
            ProductDetails productDetails = this.client.getProductDetails(product);
            if (productDetails != null) {
                detailsCollection.add(productDetails);
            }
        }

        List detailsList = new ArrayList<>(detailsCollection);
        Iterator<? extends StatusUpdater> it = list.iterator();
        while (it.hasNext()) {
            it.next().onProductDetailsLoaded(detailsList);
        }
    }

    /**
     * Example: products A, B and C, purchases containing only B's sku, A in storage, C in
     * productsList. A is removed from storage and revoked but not marked owned; B is saved,
     * restored and marked owned; C is marked owned without a storage change. Details then go to
     * every updater.
     */
    private final void processPurchases(List<? extends Product> productsList, List<String> purchases) {
        this.ownedProducts.clear();
        for (Product product : this.products) {
            // True only for a product stored as purchased whose sku the store no longer reports.
            if ((isOwned(product) && !purchases.contains(product.getSku()) ? 1 : 0) != 0) {
                // the static test sku is left in storage
                if (!Intrinsics.areEqual("android.test.purchased", product.getSku())) {
                    this.storage.removePurchase(product);
                    notifyProductAvailable(product);
                }
            } else if (purchases.contains(product.getSku())) {
                if (!isOwned(product)) {
                    this.storage.savePurchase(product);
                    notifyPurchaseCompleted(product);
                }
                this.ownedProducts.add(product);
            } else if (productsList.contains(product)) {
                this.ownedProducts.add(product);
            } else {
                AppEnvironment.getInstance().getLogger().log("Found unknown sku: " + product.getSku() + " ");
            }
        }
        // Runs even when the loop changed nothing, so updaters always get fresh details after a
        // query.
        notifyProductDetails(this.statusUpdaters);
    }

    private final void notifyPurchased(Product product) {
        for (StatusUpdater updater : this.statusUpdaters) {
            updater.onPurchased(product);
        }
    }

    /**
     * Announced as a restore because the store reported a purchase that local storage did not
     * have.
     */
    private final void notifyPurchaseCompleted(Product product) {
        for (StatusUpdater updater : this.statusUpdaters) {
            updater.onPurchaseRestored(product);
        }
    }

    /**
     * Announced as a revocation because storage held a purchase the store no longer reports.
     */
    private final void notifyProductAvailable(Product product) {
        for (StatusUpdater updater : this.statusUpdaters) {
            updater.onPurchaseRevoked(product);
        }
    }

    /**
     * These static accessors let the anonymous listener and the destroy callback reach private
     * state of the manager.
     */
    public static final Set getOwnedProducts(PurchaseManager manager) {
        return manager.ownedProducts;
    }

    public static final PurchaseManager getInstanceOrNull() {
        return instance;
    }

    public static final List getStatusUpdaters(PurchaseManager manager) {
        return manager.statusUpdaters;
    }

    public static final PurchaseStorage getStorage(PurchaseManager manager) {
        return manager.storage;
    }

    public static final void setInstance(PurchaseManager manager) {
        // Replaces the singleton with no check, unlike initialize; passing null makes getInstance
        // throw again.
        instance = manager;
    }

    public static final void dispatchPurchased(PurchaseManager manager, Product product) {
        manager.notifyPurchased(product);
    }

    public static final void refreshPurchases(PurchaseManager manager, List productsList, List purchases) {
        manager.processPurchases(productsList, purchases);
    }

    public static final void setConnected(PurchaseManager manager, boolean connected) {
        manager.connected = connected;
    }

    public static final PurchaseManager getInstance() {
        return companion.getInstance();
    }

    public static final void initialize(InAppPurchaseConfig config) {
        companion.initialize(config);
    }

    // Removes the given updater once the owner's lifecycle ends
    private final class RemoveOnDestroy extends Lambda implements Function1 {
        private final StatusUpdater statusUpdater;

        RemoveOnDestroy(StatusUpdater statusUpdater) {
            super(1);
            this.statusUpdater = statusUpdater;
        }

        /**
         * Removes one matching entry from the updater list.
         */
        public void onDestroy(LifecycleOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "it");
            PurchaseManager.getStatusUpdaters(PurchaseManager.this).remove(statusUpdater);
        }

        @Override
        public Object invoke(Object p1) {
            onDestroy((LifecycleOwner) p1);
            return Unit.INSTANCE;
        }
    }
}
