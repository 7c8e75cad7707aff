/*
 * Callback contract through which a billing client reports a finished purchase, an error, or the
 * refreshed product list together with purchase strings.
 */
package app.billing;

import java.util.List;

import com.zenrolio.foundation.applicationmanagement.market.Product;
import inapppurchase.PurchaseError;

public interface BillingListener {
    void onProductPurchased(final Product product);

    void onError(final PurchaseError reason);

    void onPurchasesUpdated(final List<? extends Product> productsList, final List<String> purchases);
}
