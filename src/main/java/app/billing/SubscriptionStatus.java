package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import ch.j0_2;
import ch.s_2;
import ch.y_2;

import v7.PreferenceDelegates;

public final class SubscriptionStatus {
    static final jh.j_2[] delegatedProperties = {j0_2.e(new y_2(SubscriptionStatus.class, "wasSubCanceled", "getWasSubCanceled()Z", 0))};

    private final SharedPreferences preferences;
    private final PreferenceDelegates.BooleanPreference wasSubCanceled;

    public SubscriptionStatus(Context context) {
        s_2.f(context, "context");
        // Mode 0 is the private mode, and the user_paid_status file is shared with anything else
        // that opens it by name.
        this.preferences = context.getSharedPreferences("user_paid_status", 0);
        s_2.e(this.preferences, "storage");
        this.wasSubCanceled = PreferenceDelegates.booleanPreference(this.preferences, false, SubCanceledKeyProvider.INSTANCE, 1, null);
    }

    private final void setWasSubCanceled(boolean value) {
        this.wasSubCanceled.setValue(this, delegatedProperties[0], value);
    }

    /**
     * Only ever sets the flag to true; nothing in this class clears it.
     */
    public final void markSubCanceled() {
        setWasSubCanceled(true);
    }

}
