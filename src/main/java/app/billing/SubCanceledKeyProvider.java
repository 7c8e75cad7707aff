/*
 * Kotlin function object that checks the property it receives for null and otherwise ignores it,
 * always returning the same preference key that SubscriptionStatus uses for its boolean.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SubCanceledKeyProvider extends Lambda<String> implements kotlin.jvm.functions.Function1<kotlin.reflect.KProperty<?>, String> {
    public static final SubCanceledKeyProvider INSTANCE = new SubCanceledKeyProvider();

    SubCanceledKeyProvider() {
        super(1);
    }

    @Override
    public final String invoke(final kotlin.reflect.KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "it");
        return "was_sub_canceled";
    }
}
