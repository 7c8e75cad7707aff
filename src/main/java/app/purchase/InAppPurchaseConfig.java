/*
 * Bundles the purchase client, purchase storage and product list used to build a purchase manager,
 * as an immutable value with structural equality. Every field is non-null, checked in the
 * constructor. The shared default config pairs a client that does nothing with the default storage
 * and an empty product list. Two configs are equal when all three parts are equal, and the hash
 * code combines the same three parts in the same order, so equal configs hash alike.
 */
package app.purchase;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import inapppurchase.DefaultPurchaseStorage;
import com.zenrolio.foundation.applicationmanagement.market.Product;
import inapppurchase.PurchaseStorage;

public final class InAppPurchaseConfig {
    /**
     * Has no members of its own; it only exists as a shared static instance.
     */
    public static final PurchaseConfigCompanion companion = new PurchaseConfigCompanion(null);
    /**
     * An empty product list here means a manager built from this config has nothing to check for
     * ownership.
     */
    public static final InAppPurchaseConfig defaultConfig = new InAppPurchaseConfig(new NoOpPurchaseClient(), new DefaultPurchaseStorage(), java.util.Collections.emptyList());
    private final PurchaseClient client;
    private final List<Product> products;
    private final PurchaseStorage storage;

    public static final class PurchaseConfigCompanion {
        private PurchaseConfigCompanion() {
        }

        public PurchaseConfigCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public InAppPurchaseConfig(PurchaseClient client, PurchaseStorage storage, List<? extends Product> products) {
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(products, "products");
        this.client = client;
        this.storage = storage;
        // Keeps the caller's list reference as it is; the cast only narrows the wildcard type and
        // makes no copy.
        this.products = (List<Product>) products;
    }

    public final PurchaseClient getClient() {
        return this.client;
    }

    public final List<Product> getProducts() {
        return this.products;
    }

    public final PurchaseStorage getStorage() {
        return this.storage;
    }

    /**
     * Compares client, then storage, then products, stopping at the first pair that differs.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InAppPurchaseConfig)) {
            return false;
        }
        InAppPurchaseConfig other2 = (InAppPurchaseConfig) other;
        if (!Intrinsics.areEqual(this.client, other2.client)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.storage, other2.storage)) {
            return false;
        }
        return Intrinsics.areEqual(this.products, other2.products);
    }

    public int hashCode() {
        int result = this.client.hashCode();
        // Example: with hashes c, s and p this is (c*31 + s)*31 + p, the same order that equals
        // compares.
        return (((result * 31) + this.storage.hashCode()) * 31) + this.products.hashCode();
    }

    public String toString() {
        return "InAppPurchaseConfig(client=" + this.client + ", storage=" + this.storage + ", products=" + this.products + ")";
    }
}
