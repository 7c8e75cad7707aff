/* Stand-in: Google Play Billing Library (com.android.billingclient:billing, SkuDetails API), which no registry here serves. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to {@link StandInPlayStore} instead of the Play Store app. It answers unpaid: nothing is
 * owned unless test code says so, and a purchase flow ends as cancelled by the user. Every answer
 * is delivered on the main looper, as the library does.
 */
public abstract class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(String skuType, PurchasesResponseListener listener);

    public abstract void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private boolean pendingPurchasesEnabled;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new StandInBillingClient(context.getApplicationContext(), listener);
        }
    }

    private static final class StandInBillingClient extends BillingClient {
        private final Context context;
        private final PurchasesUpdatedListener purchasesUpdatedListener;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private boolean ready;

        StandInBillingClient(Context context, PurchasesUpdatedListener listener) {
            this.context = context;
            this.purchasesUpdatedListener = listener;
        }

        private static BillingResult result(int code, String message) {
            return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // The Play Billing Library binds to the Play Store billing service, which can fail and
            // later report onBillingServiceDisconnected. Here setup always succeeds on the next
            // main-looper turn, and onBillingServiceDisconnected is never called.
            mainHandler.post(() -> {
                ready = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            });
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!ready) {
                return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
            }
            String sku = params.getSkuDetails().getSku();
            mainHandler.post(() -> {
                Purchase owned = StandInPlayStore.findOwned(sku);
                if (owned != null) {
                    List<Purchase> purchases = new ArrayList<>();
                    purchases.add(owned);
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned"), purchases);
                } else if (StandInPlayStore.completesPurchaseFlows()) {
                    List<Purchase> purchases = new ArrayList<>();
                    purchases.add(StandInPlayStore.buy(sku));
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
                } else {
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null);
                }
            });
            return result(BillingResponseCode.OK, "");
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            mainHandler.post(() -> {
                if (!ready) {
                    listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected"), null);
                    return;
                }
                // The Play Billing Library asks Play for these details. This stub reads
                // StandInPlayStore's catalog for the app context, and a missing catalog gives
                // ERROR with a null list.
                List<SkuDetails> catalog = StandInPlayStore.readCatalog(context);
                if (catalog == null) {
                    listener.onSkuDetailsResponse(result(BillingResponseCode.ERROR, "No product catalog"), null);
                    return;
                }
                List<SkuDetails> found = new ArrayList<>();
                for (SkuDetails details : catalog) {
                    if (details.getType().equals(params.getSkuType()) && params.getSkusList().contains(details.getSku())) {
                        found.add(details);
                    }
                }
                listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
            });
        }

        @Override
        public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
            mainHandler.post(() -> {
                if (!ready) {
                    listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected"), new ArrayList<>());
                    return;
                }
                listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), StandInPlayStore.ownedOfType(context, skuType));
            });
        }

        @Override
        public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
            mainHandler.post(() -> {
                if (!ready) {
                    listener.onPurchaseHistoryResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected"), null);
                    return;
                }
                listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), StandInPlayStore.historyOfType(context, skuType));
            });
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            // The Play Billing Library answers SERVICE_DISCONNECTED when not connected. This stub
            // skips the ready check, so acknowledging works before startConnection or after
            // endConnection.
            mainHandler.post(() -> {
                boolean known = StandInPlayStore.acknowledge(params.getPurchaseToken());
                listener.onAcknowledgePurchaseResponse(result(known ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""));
            });
        }
    }
}
