/*
 * Supplies a shared do-nothing parameter block, which Log2.createEvent$default uses when
 * paramsConfig is left out, so that the event is built with no parameters.
 */
package app.logging;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class EmptyEventParams extends Lambda implements Function1 {
    public static final EmptyEventParams INSTANCE = new EmptyEventParams();

    EmptyEventParams() {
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
