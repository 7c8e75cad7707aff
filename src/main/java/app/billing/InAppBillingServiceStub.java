/*
 * Turns a raw IBinder into an InAppBillingService: null stays null, an in-process object
 * registered under the service descriptor is returned as is, and any other binder gets wrapped in
 * InAppBillingServiceProxy.
 */
package app.billing;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InAppBillingServiceStub extends BinderStubBase implements InAppBillingService {
    public static InAppBillingService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
        return !(queryLocalInterface instanceof InAppBillingService) ? new InAppBillingServiceProxy(iBinder) : (InAppBillingService) queryLocalInterface;
    }
}
