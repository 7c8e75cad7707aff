/*
 * Stands in for a real store client: it never reports a connection, has no details, and ignores
 * every request, so the listener passed to queryProducts is never called back.
 */
package app.purchase;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import com.zenrolio.foundation.applicationmanagement.market.Product;
import inapppurchase.ProductDetails;

public class NoOpPurchaseClient implements PurchaseClient {
    public void queryProducts(List<? extends Product> list, PurchaseListener purchaseListener) {
    }

    public boolean isConnected() {
        // A manager using this client never replays product details to new updaters.
        return false;
    }

    public ProductDetails getProductDetails(Product product) {
        return null;
    }

    public void launchPurchaseFlow(Activity activity, Product product) {
    }

    public void onActivityResult(int i, int i2, Intent intent) {
    }
}
