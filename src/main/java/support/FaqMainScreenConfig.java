/*
 * Lambda run through screens.main in FaqScreensConfig that sets the FAQ main screen's header
 * drawable and its list of action items. It keeps no state, so the single INSTANCE is shared by
 * every build.
 */
package support;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.faq.main.MainScreenConfigBuilder;

import kotlin.collections.CollectionsKt;

import com.zenrolio.foundation.android.userinteraction.faq.screen.main.FaqScreenState;

final class FaqMainScreenConfig extends Lambda implements Function1 {

    public static final FaqMainScreenConfig INSTANCE = new FaqMainScreenConfig();

    public void configure(MainScreenConfigBuilder main) {
        // A null builder throws before the header or items are set.
        Intrinsics.checkNotNullParameter(main, "$this$main");

        main.setHeaderImageResId(com.torvavel.journal.diary.lock.mood.tracker.free.R.drawable.faq_header);
        // Three action items in the written sequence, each a FaqScreenState subtype paired with a
        // title string: how-to, the app-love feedback text, and the other section.
        main.setActionItems(CollectionsKt.listOf(new FaqScreenState[]{
                new FaqScreenState.FirstState(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_howto_title),
                new FaqScreenState.SecondState(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.feedback_i_love_your_app),
                new FaqScreenState.SeventhState(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.faq_other_title)
        }));
    }

    FaqMainScreenConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        configure((MainScreenConfigBuilder) p1);
        return Unit.INSTANCE;
    }
}
