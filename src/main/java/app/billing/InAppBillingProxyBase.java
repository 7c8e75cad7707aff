/*
 * Base for Binder client proxies: it builds request Parcels tagged with the billing service
 * interface token and runs blocking transactions, handing each reply Parcel back to the subclass.
 */
package app.billing;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InAppBillingProxyBase implements IInterface {

    private final IBinder binder;

    private final String descriptor;

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token goes first so the receiving side can verify the interface before it reads any
        // arguments.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * The request is recycled in every case; the caller owns the returned reply and must recycle
     * it. readException rethrows an error reported by the remote side.
     */
    protected final Parcel transactAndRead(int code, Parcel parcel) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.binder.transact(code, parcel, parcelObtain, 0);
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected InAppBillingProxyBase(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = "com.android.vending.billing.IInAppBillingService";
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
