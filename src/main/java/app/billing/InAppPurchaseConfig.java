/*
 * Value holder for the four parts BillingManager.initialize needs: billing client, purchase
 * storage, product catalogue and in-house configuration. Getters return the parts unchanged, and
 * equals, hashCode and toString each use all four fields in the same order. DEFAULT_CONFIG
 * combines the no-op client and in-house configuration with default storage and a catalogue
 * holding one remove-ads purchase and no premium products, which gives a setup that never reports
 * readiness, support or product details.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import inapppurchase.DefaultPurchaseStorage;
import inapppurchase.PurchaseStorage;

public final class InAppPurchaseConfig {
    public static final Companion companion = new Companion(null);

    /**
     * Built once when the class initializes, so every user of this constant shares the same no-op
     * client, storage and catalogue objects.
     */
    public static final InAppPurchaseConfig DEFAULT_CONFIG = new InAppPurchaseConfig(
            new NoOpBillingClient(),
            new DefaultPurchaseStorage(),
            new InAppProducts2(new Product.Purchase(""), java.util.Collections.emptyList()),
            new NoOpInHouseConfiguration()
    );

    private final BillingClient client;
    private final PurchaseStorage storage;
    private final InAppProducts2 products;
    private final InHouseConfiguration inHouseConfiguration;

    /**
     * All four parts are required, and each is passed to Intrinsics.checkNotNullParameter before it is stored.
     */
    public InAppPurchaseConfig(final BillingClient client, final PurchaseStorage storage, final InAppProducts2 products, final InHouseConfiguration inHouseConfiguration) {
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(products, "products");
        Intrinsics.checkNotNullParameter(inHouseConfiguration, "inHouseConfiguration");
        this.client = client;
        this.storage = storage;
        this.products = products;
        this.inHouseConfiguration = inHouseConfiguration;
    }

    public final BillingClient getClient() {
        return client;
    }

    public final InHouseConfiguration getInHouseConfiguration() {
        return inHouseConfiguration;
    }

    public final InAppProducts2 getProducts() {
        return products;
    }

    public final PurchaseStorage getStorage() {
        return storage;
    }

    @Override
    public boolean equals(final Object object) {
        // Equal only when all four parts are equal by their own equals, so for types without an
        // equals override this means the very same objects.
        if (this == object)
            return true;
        if (!(object instanceof InAppPurchaseConfig))
            return false;
        final InAppPurchaseConfig other = (InAppPurchaseConfig) object;
        if (!Intrinsics.areEqual(client, other.client))
            return false;
        if (!Intrinsics.areEqual(storage, other.storage))
            return false;
        if (!Intrinsics.areEqual(products, other.products))
            return false;
        return Intrinsics.areEqual(inHouseConfiguration, other.inHouseConfiguration);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination with no null checks, which relies on the constructor
        // rejecting nulls; part hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        int result = client.hashCode();
        result = 31 * result + storage.hashCode();
        result = 31 * result + products.hashCode();
        result = 31 * result + inHouseConfiguration.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "InAppPurchaseConfig(client=" + client + ", storage=" + storage + ", products=" + products + ", inHouseConfiguration=" + inHouseConfiguration + ")";
    }

    /**
     * Holds no members beyond its constructors; the marker constructor only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
