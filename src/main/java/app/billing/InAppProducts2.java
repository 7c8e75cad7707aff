/*
 * Groups the remove-ads purchase, the premium products and any other products, and builds one
 * combined list that BillingManager iterates when querying, reconciling and publishing details.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import java.util.List;

/**
 * A list of in-app products, available for the user to buy.
 */
public final class InAppProducts2 {

    private final Product.Purchase removeAds;
    private final List<Product> premium;
    private final List<Product> allProducts;

    public InAppProducts2(final Product.Purchase removeAds, final List<? extends Product> premium, final Product... otherProducts) {
        Intrinsics.checkNotNullParameter(removeAds, "removeAds");
        Intrinsics.checkNotNullParameter(premium, "premium");
        Intrinsics.checkNotNullParameter(otherProducts, "otherProducts");
        this.removeAds = removeAds;
        // The premium list is kept as the same reference that was passed in.
        this.premium = (List<Product>) premium;
        // Order of the combined list: other products first, then removeAds, then premium; with no
        // extras and an empty premium list it holds only removeAds.
        List<Product> all = new java.util.ArrayList<>(java.util.Arrays.asList(otherProducts));
        all.add(removeAds);
        all.addAll(premium);
        this.allProducts = all;
    }

    public List<Product> getAllProducts() {
        return allProducts;
    }

    @Override
    public String toString() {
        return "InAppProducts(removeAds=" + removeAds + ", premium=" + premium + ", allProducts=" + allProducts + ")";
    }
}
