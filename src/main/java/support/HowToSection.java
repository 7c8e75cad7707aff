/*
 * Lambda for the how-to screen, invoked through FaqScreensConfig, that delegates its categories to
 * FaqCategoriesConfig; it holds no state, so one INSTANCE serves every call.
 */
package support;

import kotlin.jvm.internal.Intrinsics;

import howto.HowToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HowToSection extends Lambda implements Function1 {

    public static final HowToSection INSTANCE = new HowToSection();

    HowToSection() {
        // Arity 1: one builder argument.
        super(1);
    }

    public void configure(HowToBuilder howTo) {
        Intrinsics.checkNotNullParameter(howTo, "$this$howTo");

        howTo.categories(FaqCategoriesConfig.INSTANCE);
    }

    @Override
    public Object invoke(Object p1) {
        configure((HowToBuilder) p1);
        return Unit.INSTANCE;
    }
}
