/*
 * Client-side base for a Binder interface. Subclasses build a request with newRequestParcel, which
 * stamps the descriptor as the interface token. They send it with transactAndRead or
 * transactOneway, and both recycle the request parcel.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    private final String descriptor;
    private final IBinder remote;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * Blocks until the remote side replies, and readException rethrows any exception the remote
     * wrote. Both parcels are recycled before returning, so reply data is discarded and the caller
     * must not reuse data.
     */
    protected final void transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    // Sends a one-way transaction with the given code; RemoteException is rethrown undeclared.
    protected final void transactOneway(int code, Parcel data) {
        try {
            try {
                // A one-way call has no reply parcel.
                this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
