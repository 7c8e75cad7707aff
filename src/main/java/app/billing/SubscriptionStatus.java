/*
 * Persists whether a subscription was canceled as a boolean in the user_paid_status shared
 * preferences, defaulting to false. BillingManager calls markSubCanceled when a stored
 * subscription is missing from a purchases update, and nothing in this class resets or reads the
 * flag.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import v7.PreferenceDelegates;

public final class SubscriptionStatus {
    /**
     * The single property reference, passed to the delegate on every write to stand for the
     * wasSubCanceled property.
     */
    static final kotlin.reflect.KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(SubscriptionStatus.class, "wasSubCanceled", "getWasSubCanceled()Z", 0))};

    private final SharedPreferences preferences;
    private final PreferenceDelegates.BooleanPreference wasSubCanceled;

    public SubscriptionStatus(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("user_paid_status", 0);
        Intrinsics.checkNotNullExpressionValue(this.preferences, "storage");
        this.wasSubCanceled = PreferenceDelegates.booleanPreference(this.preferences, false, SubCanceledKeyProvider.INSTANCE, 1, null);
    }

    private final void setWasSubCanceled(boolean value) {
        this.wasSubCanceled.setValue(this, delegatedProperties[0], value);
    }

    public final void markSubCanceled() {
        setWasSubCanceled(true);
    }

}
