package app.billing;

import java.util.List;

import purchases.InAppProduct;
import purchases.PurchaseError;

public interface BillingListener {
    void onProductPurchased(final InAppProduct product);

    void onError(final PurchaseError reason);

    /**
     * productsList holds queried products; purchases holds the SKUs of current purchases.
     */
    void onPurchasesUpdated(final List<? extends InAppProduct> productsList, final List<String> purchases);
}
