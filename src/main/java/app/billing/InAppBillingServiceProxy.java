/*
 * Client side of the billing service: each method writes its arguments into a request Parcel in a
 * fixed order, sends it under a per-method transaction code through transactAndRead, reads the
 * reply and recycles it before returning. Field order and codes must match what the remote service
 * reads, because a Parcel carries values without names and one misplaced write shifts every later
 * field. The constructor is package-private, so code outside app.billing cannot create a proxy
 * directly.
 */
package app.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InAppBillingServiceProxy extends InAppBillingProxyBase implements InAppBillingService {
    @Override // app.billing.InAppBillingService
    public final Bundle getBuyIntentWithExtras(int apiVersion, String packageName, String sku, Bundle option, Bundle skuDetails) throws RemoteException {
        // Layout: interface token, one int, package name, sku, then the two bundles through
        // ParcelUtils.writeBundle, in exactly the order the service reads them.
        Parcel parcelCreateRequestParcel = createRequestParcel();
        parcelCreateRequestParcel.writeInt(10);
        parcelCreateRequestParcel.writeString(packageName);
        parcelCreateRequestParcel.writeString(sku);
        ParcelUtils.writeBundle(parcelCreateRequestParcel, option);
        ParcelUtils.writeBundle(parcelCreateRequestParcel, skuDetails);
        // transactAndRead has already recycled the request when it returns, so the request parcel
        // must not be touched after this call; 901 selects the remote method.
        Parcel parcelTransactAndRead = transactAndRead(901, parcelCreateRequestParcel);
        Bundle bundle = ParcelUtils.readParcelable(parcelTransactAndRead, Bundle.CREATOR);
        // The reply is recycled only after the Bundle has been read out of it; recycling earlier
        // would discard the data.
        parcelTransactAndRead.recycle();
        return bundle;
    }

    @Override // app.billing.InAppBillingService
    public final Bundle getOwnedPurchases(int code, String packageName, String sku, String type) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        // Three strings follow the int and no bundle comes after them, so this request is shorter
        // than the variants that take extras.
        parcelCreateRequestParcel.writeInt(3);
        parcelCreateRequestParcel.writeString(packageName);
        parcelCreateRequestParcel.writeString(sku);
        parcelCreateRequestParcel.writeString(type);
        // A transaction code that does not match the service's method would run a different call
        // on the same arguments.
        Parcel parcelTransactAndRead = transactAndRead(4, parcelCreateRequestParcel);
        Bundle bundle = ParcelUtils.readParcelable(parcelTransactAndRead, Bundle.CREATOR);
        parcelTransactAndRead.recycle();
        return bundle;
    }

    @Override // app.billing.InAppBillingService
    public final Bundle getPurchaseHistory(int version, String packageName, String sku, String type, String extras, Bundle bundle) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        // Here the int written first is the version argument as passed in.
        parcelCreateRequestParcel.writeInt(version);
        parcelCreateRequestParcel.writeString(packageName);
        parcelCreateRequestParcel.writeString(sku);
        parcelCreateRequestParcel.writeString(type);
        parcelCreateRequestParcel.writeString(null);
        ParcelUtils.writeBundle(parcelCreateRequestParcel, bundle);
        // The reply is read the same way as in the other Bundle-returning calls:
        // ParcelUtils.readParcelable with Bundle.CREATOR.
        Parcel parcelTransactAndRead = transactAndRead(8, parcelCreateRequestParcel);
        Bundle bundle2 = ParcelUtils.readParcelable(parcelTransactAndRead, Bundle.CREATOR);
        parcelTransactAndRead.recycle();
        return bundle2;
    }

    @Override // app.billing.InAppBillingService
    public final Bundle getPurchasesWithExtras(int version, String packageName, String sku, String type, Bundle params) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        // Layout: int, three strings, then one bundle.
        parcelCreateRequestParcel.writeInt(9);
        parcelCreateRequestParcel.writeString(packageName);
        parcelCreateRequestParcel.writeString(sku);
        parcelCreateRequestParcel.writeString(type);
        ParcelUtils.writeBundle(parcelCreateRequestParcel, params);
        Parcel parcelTransactAndRead = transactAndRead(11, parcelCreateRequestParcel);
        Bundle bundle = ParcelUtils.readParcelable(parcelTransactAndRead, Bundle.CREATOR);
        parcelTransactAndRead.recycle();
        return bundle;
    }

    @Override // app.billing.InAppBillingService
    public final Bundle getBuyIntent(int version, String packageName, String sku, String type, String extras) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        parcelCreateRequestParcel.writeInt(3);
        parcelCreateRequestParcel.writeString(packageName);
        parcelCreateRequestParcel.writeString(sku);
        parcelCreateRequestParcel.writeString(type);
        parcelCreateRequestParcel.writeString(null);
        Parcel parcelTransactAndRead = transactAndRead(3, parcelCreateRequestParcel);
        Bundle bundle = ParcelUtils.readParcelable(parcelTransactAndRead, Bundle.CREATOR);
        parcelTransactAndRead.recycle();
        return bundle;
    }

    @Override // app.billing.InAppBillingService
    public final Bundle getSkuDetails(int version, String packageName, String sku, Bundle params) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        // Only two strings precede the bundle here: the package name and the value passed as sku.
        parcelCreateRequestParcel.writeInt(3);
        parcelCreateRequestParcel.writeString(packageName);
        parcelCreateRequestParcel.writeString(sku);
        ParcelUtils.writeBundle(parcelCreateRequestParcel, params);
        Parcel parcelTransactAndRead = transactAndRead(2, parcelCreateRequestParcel);
        Bundle bundle = ParcelUtils.readParcelable(parcelTransactAndRead, Bundle.CREATOR);
        parcelTransactAndRead.recycle();
        return bundle;
    }

    @Override // app.billing.InAppBillingService
    public final int isBillingSupported(int version, String packageName, String sku) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        // The caller's version is written as given.
        parcelCreateRequestParcel.writeInt(version);
        parcelCreateRequestParcel.writeString(packageName);
        parcelCreateRequestParcel.writeString(sku);
        Parcel parcelTransactAndRead = transactAndRead(1, parcelCreateRequestParcel);
        // The reply holds a bare int, read directly with readInt instead of through ParcelUtils.
        int i = parcelTransactAndRead.readInt();
        parcelTransactAndRead.recycle();
        return i;
    }

    @Override // app.billing.InAppBillingService
    public final Bundle getBillingConfig(int version, String packageName, String sku, Bundle params) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        // Same layout as getSkuDetails, int, two strings and a bundle, but sent under code 902.
        parcelCreateRequestParcel.writeInt(9);
        parcelCreateRequestParcel.writeString(packageName);
        parcelCreateRequestParcel.writeString(sku);
        ParcelUtils.writeBundle(parcelCreateRequestParcel, params);
        Parcel parcelTransactAndRead = transactAndRead(902, parcelCreateRequestParcel);
        Bundle bundle = ParcelUtils.readParcelable(parcelTransactAndRead, Bundle.CREATOR);
        parcelTransactAndRead.recycle();
        return bundle;
    }

    @Override // app.billing.InAppBillingService
    public final Bundle getSubscriptionBuyIntent(int version, String packageName, String sku, String type, Bundle params) throws RemoteException {
        Parcel parcelCreateRequestParcel = createRequestParcel();
        // Same layout as getPurchasesWithExtras; only the int value and the transaction code
        // differ.
        parcelCreateRequestParcel.writeInt(6);
        parcelCreateRequestParcel.writeString(packageName);
        parcelCreateRequestParcel.writeString(sku);
        parcelCreateRequestParcel.writeString(type);
        ParcelUtils.writeBundle(parcelCreateRequestParcel, params);
        Parcel parcelTransactAndRead = transactAndRead(9, parcelCreateRequestParcel);
        Bundle bundle = ParcelUtils.readParcelable(parcelTransactAndRead, Bundle.CREATOR);
        parcelTransactAndRead.recycle();
        return bundle;
    }

    InAppBillingServiceProxy(IBinder iBinder) {
        // The base class writes the service descriptor as the interface token at the head of every
        // request.
        super(iBinder, "com.android.vending.billing.IInAppBillingService");
    }
}
