/*
 * Supplies a shared do-nothing parameter block, which Log2.logEventWithParams$default uses when
 * paramsConfig is left out, so that the logged event carries no parameters.
 */
package app.logging;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class EmptyLogParams extends Lambda implements Function1 {
    public static final EmptyLogParams INSTANCE = new EmptyLogParams();

    EmptyLogParams() {
        super(1);
    }

    @Override // functions.Function1
    public Object invoke(Object paramBuilder) {
        invoke((ParamBuilder) paramBuilder);
        return Unit.INSTANCE;
    }

    public final void invoke(ParamBuilder $receiver) {
        // A null builder throws here; otherwise the block returns without adding anything.
        Intrinsics.checkNotNullParameter($receiver, "$this$null");
    }
}
