/*
 * Keeps one process-wide manager that connects a BillingClient to a PurchaseStorage and to
 * registered StatusUpdaters. Companion.initialize builds the single instance once, and its
 * constructor at once asks the client to query every configured product, with results coming back
 * through an anonymous BillingListener. Purchase updates are reconciled against storage in
 * applyPurchases, which saves new purchases, removes vanished ones, rebuilds the owned set and
 * then pushes product details to every updater. Updaters are tied to a lifecycle owner and dropped
 * when it is destroyed. initialize must run before getInstance, which throws otherwise.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zenrolio.androidx.lifecycle.Lifecycle;
import com.zenrolio.foundation.applicationmanagement.market.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import inapppurchase.ProductDetails;
import inapppurchase.PurchaseError;
import inapppurchase.StatusUpdater;
import inapppurchase.PurchaseStorage;
import environment.AppEnvironment;

/**
 * Singleton that keeps track of purchased in-app products and notifies registered status updaters.
 */
public final class BillingManager {

    /**
     * Null until initialize stores the manager through setInstance; peekInstance reads it without
     * throwing.
     */
    private static BillingManager instance;

    /**
     * Set true by an error that arrives while the owned set is empty and cleared by every
     * purchases update; addStatusUpdater reads it to send FailedToConnect to updaters registered
     * after such an error.
     */
    private boolean connectFailed;

    private final BillingClient client;
    private final PurchaseStorage storage;
    private final InAppProducts2 products;
    private final InHouseConfiguration inHouseConfiguration;
    private final SubscriptionStatus subscriptionStatus;

    /**
     * Rebuilt from scratch on each purchases update, in the order of getAllProducts because the
     * set keeps insertion order; it stays empty until the first update.
     */
    private final Set<Product> ownedProducts;
    /**
     * An updater added twice is notified twice, and each destroy event removes one occurrence.
     */
    private final List<StatusUpdater> statusUpdaters;

    /**
     * The callbacks reach the manager through BillingManager.this, so they work even if the client
     * answers before initialize has stored the instance.
     */
    private BillingManager(Context context, BillingClient client, PurchaseStorage storage, InAppProducts2 products, InHouseConfiguration inHouseConfiguration) {
        this.client = client;
        this.storage = storage;
        this.products = products;
        this.inHouseConfiguration = inHouseConfiguration;
        this.subscriptionStatus = new SubscriptionStatus(context);

        ownedProducts = new LinkedHashSet<>();
        statusUpdaters = new ArrayList<>();

        // The query starts only here, once per manager; later results, including those produced by
        // onActivityResult, arrive through this listener.
        client.queryProducts(products.getAllProducts(), new BillingListener() {
            @Override
            public void onProductPurchased(@NonNull Product product) {
                Intrinsics.checkNotNullParameter(product, "product");
                // Saving before notifying lets updaters that call isPurchased inside onPurchased
                // already see the product as bought.
                getStorage(BillingManager.this).savePurchase(product);
                notifyPurchaseSucceeded(BillingManager.this, product);
            }

            @Override
            public void onError(@NonNull PurchaseError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // An error counts as a failed connection only while nothing is owned, such as
                // before the first update; otherwise it is forwarded and the flag keeps its value.
                if (getOwnedProducts(BillingManager.this).isEmpty()) {
                    setConnectionFailed(BillingManager.this, true);
                }
                for (StatusUpdater statusUpdater : (List<StatusUpdater>) BillingManager.this.getStatusUpdaters(BillingManager.this)) {
                    statusUpdater.onError(error);
                }
            }

            @Override
            public void onPurchasesUpdated(@NonNull List<? extends Product> productsList, @NonNull List<String> purchases) {
                Intrinsics.checkNotNullParameter(productsList, "productsList");
                Intrinsics.checkNotNullParameter(purchases, "purchases");
                // A successful update clears an earlier failure, so later registrants receive
                // details or wait instead of getting FailedToConnect.
                setConnectionFailed(BillingManager.this, false);
                handlePurchasesUpdated(BillingManager.this, productsList, purchases);
            }
        });
    }

    /**
     * Ignores the marker and delegates to the private constructor; Companion.initialize passes
     * null.
     */
    public BillingManager(Context context, BillingClient client, PurchaseStorage storage, InAppProducts2 products, InHouseConfiguration inHouseConfiguration, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, client, storage, products, inHouseConfiguration);
    }

    /**
     * Asks the client for details of every configured product, skips products it returns null for,
     * and hands the same list to each given updater; with a client that has no details, every
     * updater receives an empty list.
     */
    private final void publishStatus(List<? extends StatusUpdater> list) {
        Iterable<Product> iterable = products.getAllProducts();
        Collection<ProductDetails> collection = new ArrayList<>();
        for (final Product product : iterable) {
            final ProductDetails details = client.getProductDetails(product);
            if (details != null) {
                collection.add(details);
            }
        }
        final List<ProductDetails> statuses = new ArrayList<>(collection);
        for (final StatusUpdater statusUpdater : list) {
            statusUpdater.onProductDetailsLoaded(statuses);
        }
    }

    /**
     * Used when the client lists a purchase that storage lacked; each updater receives
     * onPurchaseRestored.
     */
    private void notifyOwned(final Product product) {
        for (final StatusUpdater statusUpdater : statusUpdaters) {
            statusUpdater.onPurchaseRestored(product);
        }
    }

    /**
     * Used when storage holds a purchase the client no longer lists; each updater receives
     * onPurchaseRevoked.
     */
    private void notifyPurchaseRestored(final Product product) {
        for (final StatusUpdater statusUpdater : statusUpdaters) {
            statusUpdater.onPurchaseRevoked(product);
        }
    }

    private void notifyListenersPurchased(final Product product) {
        for (final StatusUpdater statusUpdater : statusUpdaters) {
            statusUpdater.onPurchased(product);
        }
    }

    /**
     * Reconciles storage with the client's purchase strings for each configured product. Example:
     * products A, B and C, with only A stored, purchases ["B"] and productsList containing C; A is
     * removed and revoked, B is saved, reported through onPurchaseRestored and owned, C is owned,
     * and then details are published.
     */
    private void applyPurchases(final List<? extends Product> productsList, final List<String> purchases) {
        ownedProducts.clear();
        for (final Product product : products.getAllProducts()) {
            if (isPurchased(product) && !purchases.contains(product.getSku())) {
                // The static test sku stays in storage even when the purchase list omits it, and
                // it is not added to the owned set on this path.
                if (Intrinsics.areEqual("android.test.purchased", product.getSku()))
                    continue;
                // A vanished subscription is recorded as canceled in preferences before its
                // purchase is removed.
                if (product instanceof Product.Subscription) {
                    subscriptionStatus.markSubCanceled();
                }
                storage.removePurchase(product);
                notifyPurchaseRestored(product);
            }
            else if (purchases.contains(product.getSku())) {
                if (!isPurchased(product)) {
                    storage.savePurchase(product);
                    notifyOwned(product);
                }
                ownedProducts.add(product);
            }
            else if (productsList.contains(product)) {
                ownedProducts.add(product);
            }
            else {
                // A product that is neither stored, purchased nor listed by the client is only
                // logged.
                AppEnvironment.getInstance().getLogger().log("Found unknown sku: " + product.getSku() + " ");
            }
        }
        // Every registered updater receives fresh details after each reconciliation, even when
        // nothing changed.
        publishStatus(statusUpdaters);
    }

    /**
     * Registers the updater, ties its removal to the owner's destroy event, then gives it a first
     * state: details if the client is ready, FailedToConnect if an earlier error marked failure,
     * otherwise nothing until the next purchases update.
     */
    public final void addStatusUpdater(LifecycleOwner lifecycleOwner, StatusUpdater statusUpdater) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(statusUpdater, "statusUpdater");
        statusUpdaters.add(statusUpdater);
        // Kotlin Function1 that removes this particular updater when the lifecycle reports
        // destruction.
        final class StatusUpdaterRemover extends Lambda implements kotlin.jvm.functions.Function1 {
            StatusUpdaterRemover() {
                super(1);
            }

            public final void removeStatusUpdater(LifecycleOwner it) {
                Intrinsics.checkNotNullParameter(it, "it");
                getStatusUpdaters(BillingManager.this).remove(statusUpdater);
            }

            @Override
            public Object invoke(Object value) {
                removeStatusUpdater((LifecycleOwner) value);
                return Unit.INSTANCE;
            }
        }
        Lifecycle.doOnDestroy(lifecycleOwner.getLifecycle(), new StatusUpdaterRemover());
        if (client.isReady()) {
            // Only the new updater receives details here; existing updaters are not notified
            // again.
            publishStatus(java.util.Collections.singletonList(statusUpdater));
        }
        else if (connectFailed) {
            statusUpdater.onError(PurchaseError.FailedToConnect);
        }
        else {
            AppEnvironment.getInstance().getLogger().log("Purchase client is not connected yet, waiting...");
        }
    }

    public final InHouseConfiguration getInHouseConfiguration() {
        return inHouseConfiguration;
    }

    public boolean isPurchased(@NonNull Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        return storage.isPurchased(product);
    }

    public boolean isBillingReady() {
        return client.isReady();
    }

    public boolean isBillingSupported() {
        return client.isSupported();
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Object data) {
        // data is cast to Intent, so a non-null object of another type throws ClassCastException.
        client.onActivityResult(requestCode, resultCode, (Intent) data);
    }

    public void launchPurchase(final @NonNull Object activity, final @NonNull Product product) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(product, "product");
        // activity is cast to Activity, so another type throws ClassCastException.
        client.launchPurchaseFlow((Activity) activity, product);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Throws IllegalArgumentException before initialize has run; peekInstance checks without
         * throwing.
         */
        public static BillingManager getInstance() {
            final BillingManager instance = peekInstance();
            if (instance == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            return instance;
        }

        /**
         * A second call throws IllegalStateException, so the client, storage and catalogue are
         * fixed for the life of the process.
         */
        public final void initialize(Context context, InAppPurchaseConfig config) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(config, "config");
            if (!(peekInstance() == null)) {
                throw new IllegalStateException("Already initialized".toString());
            }
            setInstance(new BillingManager(context, config.getClient(), config.getStorage(), config.getProducts(), config.getInHouseConfiguration(), null));
        }
    }

    /**
     * These static accessors let the anonymous listener and the local lambda class reach private
     * state and private methods.
     */
    public static final Set getOwnedProducts(BillingManager manager) {
        return manager.ownedProducts;
    }

    public static final BillingManager peekInstance() {
        return BillingManager.instance;
    }

    public static final List getStatusUpdaters(BillingManager manager) {
        return manager.statusUpdaters;
    }

    public static final PurchaseStorage getStorage(BillingManager manager) {
        return manager.storage;
    }

    public static final void notifyPurchaseSucceeded(BillingManager manager, Product product) {
        manager.notifyListenersPurchased(product);
    }

    public static final void handlePurchasesUpdated(BillingManager manager, List productsList, List purchases) {
        manager.applyPurchases(productsList, purchases);
    }

    public static final void setConnectionFailed(BillingManager manager, boolean failed) {
        manager.connectFailed = failed;
    }

    public static final void setInstance(BillingManager manager) {
        BillingManager.instance = manager;
    }

    /**
     * Same result as Companion.getInstance, including the exception when nothing has been
     * initialized.
     */
    public static final BillingManager getInstance() {
        final BillingManager instance = Companion.getInstance();
        return instance;
    }

    public static final void initialize(Context context, InAppPurchaseConfig config) {
        companion.initialize(context, config);
    }

    public static final Companion companion = new Companion(null);
}
