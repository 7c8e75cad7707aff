/*
 * Lambda that FaqConfigFactory passes to faqConfig.screens; it wires the main screen to
 * FaqMainScreenConfig and the how-to screen to HowToSection, in that order.
 */
package support;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import screens.ScreensBuilder;

final class FaqScreensConfig extends Lambda implements Function1 {

    public static final FaqScreensConfig INSTANCE = new FaqScreensConfig();

    public void configure(ScreensBuilder screens) {
        Intrinsics.checkNotNullParameter(screens, "$this$screens");

        screens.main(FaqMainScreenConfig.INSTANCE);
        screens.howTo(HowToSection.INSTANCE);
    }

    FaqScreensConfig() {
        super(1);
    }

    /**
     * Casts to ScreensBuilder and returns Unit, as Function1 requires.
     */
    @Override
    public Object invoke(Object p1) {
        configure((ScreensBuilder) p1);
        return Unit.INSTANCE;
    }
}
