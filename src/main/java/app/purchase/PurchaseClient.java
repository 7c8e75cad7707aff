/*
 * Defines the store operations a purchase manager drives: a product query whose results come back
 * through a listener, a connection check, per-product details, starting a purchase, and forwarding
 * activity results.
 */
package app.purchase;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import com.zenrolio.foundation.applicationmanagement.market.Product;
import inapppurchase.ProductDetails;

public interface PurchaseClient {

	void queryProducts(List<? extends Product> products, PurchaseListener listener);

	boolean isConnected();

	/**
	 * May return null; the manager skips null details when it builds its list.
	 */
	ProductDetails getProductDetails(Product product);

	void launchPurchaseFlow(Activity activity, Product product);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	final class PurchaseClientDefaults {
		/**
		 * A static no-op with an explicit client parameter, for implementations that have nothing
		 * to do with activity results.
		 */
		public static void onActivityResult(PurchaseClient client, int requestCode, int resultCode, Intent data) {
		}
	}
}
