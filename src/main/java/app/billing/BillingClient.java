package app.billing;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import com.zenrolio.foundation.applicationmanagement.market.Product;
import inapppurchase.ProductDetails;

/**
 * An interface for a billing client, used to control a purchase flow.
 */
public interface BillingClient {

    /**
     * Returns the state of the billing client.
     *
     * @return true if the billing client is ready to use
     */
    boolean isReady();

    /**
     * Launches the purchasing flow for given product.
     *
     * @param activity The Activity to launch the flow from.
     * @param product  Product to be purchased.
     */
    void launchPurchaseFlow(final Activity activity, final Product product);

    /**
     * Queries the given products.
     *
     * @param products The products to query for.
     * @param listener A BillingListener to receive the result.
     */
    void queryProducts(final List<? extends Product> products, final BillingListener listener);

    /**
     * Gets extended details for a product.
     *
     * @param product The product to get the details for.
     * @return The details for the product, or null if not available.
     */
    ProductDetails getProductDetails(final Product product);

    /**
     * Returns true if the billing client is supported.
     *
     * @return true if the billing client is supported.
     */
    boolean isSupported();

    /**
     * Receives an activity result.
     */
    void onActivityResult(final int requestCode, final int resultCode, final Intent data);
}
