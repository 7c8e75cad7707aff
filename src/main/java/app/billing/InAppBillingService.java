/*
 * Contract for the billing calls made over Binder: each takes an API version and the calling
 * package name, and all but isBillingSupported return their result as a Bundle.
 * InAppBillingServiceProxy implements it by marshalling arguments into Parcels, and
 * InAppBillingServiceStub.asInterface chooses between that proxy and an in-process implementation.
 */
package app.billing;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface InAppBillingService extends IInterface {
    Bundle getBuyIntent(int version, String packageName, String sku, String type, String developerPayload) throws RemoteException;
    Bundle getBuyIntentWithExtras(int version, String packageName, String sku, Bundle extras, Bundle params) throws RemoteException;
    Bundle getBillingConfig(int version, String packageName, String sku, Bundle params) throws RemoteException;
    Bundle getOwnedPurchases(int version, String packageName, String sku, String continuationToken) throws RemoteException;
    Bundle getPurchaseHistory(int version, String packageName, String sku, String type, String continuationToken, Bundle params) throws RemoteException;
    Bundle getPurchasesWithExtras(int version, String packageName, String sku, String continuationToken, Bundle params) throws RemoteException;
    Bundle getSkuDetails(int version, String packageName, String type, Bundle params) throws RemoteException;
    Bundle getSubscriptionBuyIntent(int version, String packageName, String sku, String type, Bundle params) throws RemoteException;
    /**
     * The only call whose reply is a plain int status rather than a Bundle.
     */
    int isBillingSupported(int version, String packageName, String sku) throws RemoteException;
}
