/*
 * Billing client that does nothing: never ready or supported, starts no flow, returns no details
 * and never calls the listener it receives. Under BillingManager this means registered updaters
 * get neither details nor a connection error, only the waiting log line.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import com.zenrolio.foundation.applicationmanagement.market.Product;
import inapppurchase.ProductDetails;

public class NoOpBillingClient implements BillingClient {
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void launchPurchaseFlow(@NonNull Activity activity, @NonNull Product product) {
        // No-op
    }

    @Override
    public void queryProducts(@NonNull List<? extends Product> products, @NonNull BillingListener listener) {
        // No-op
    }

    @Nullable
    @Override
    public ProductDetails getProductDetails(@NonNull Product product) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // No-op
    }
}
