/*
 * Receives a client's asynchronous outcomes: an error, a finished product query with its purchased
 * skus, or a single new purchase.
 */
package app.purchase;

import java.util.List;

import com.zenrolio.foundation.applicationmanagement.market.Product;
import inapppurchase.PurchaseError;

public interface PurchaseListener {
    void onError(PurchaseError error);

    void onProductsQueried(List<? extends Product> queriedProducts, List<String> purchases);

    void onPurchased(Product product);
}
