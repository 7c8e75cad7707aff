package support;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import screens.ScreensBuilder;

final class FaqScreensConfig extends Lambda implements Function1 {

    public static final FaqScreensConfig INSTANCE = new FaqScreensConfig();

    /**
     * Registers the main screen first, then the how-to screen; both use shared singletons.
     */
    public void configure(ScreensBuilder $this$screens) {
        Intrinsics.checkNotNullParameter($this$screens, "$this$screens");

        $this$screens.main(FaqMainScreenConfig.INSTANCE);
        $this$screens.howTo(HowToSection.INSTANCE);
    }

    FaqScreensConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        configure((ScreensBuilder) p1);
        return Unit.INSTANCE;
    }
}
