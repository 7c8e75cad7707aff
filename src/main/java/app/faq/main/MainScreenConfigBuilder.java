/*
 * Mutable builder for MainScreenConfig: set the header image id and the action items, then call
 * build, which passes the current field values to a new MainScreenConfig on each call.
 */
package app.faq.main;

import com.zenrolio.foundation.android.userinteraction.faq.screen.main.FaqScreenState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MainScreenConfigBuilder {
    private List<? extends FaqScreenState> actionItems = CollectionsKt.emptyList();
    /**
     * No setter for this exists here, so every built config carries this provider, which always
     * answers false.
     */
    private Function0<Boolean> isPurchased = PurchaseFalseProvider.INSTANCE;
    /**
     * Stays 0 unless setHeaderImageResId is called before build.
     */
    private int headerImageResId;

    public final ScreenConfig build() {
        return new MainScreenConfig(headerImageResId, actionItems, isPurchased);
    }

    public final void setActionItems(List<? extends FaqScreenState> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        actionItems = list;
    }

    public final void setHeaderImageResId(int i) {
        headerImageResId = i;
    }

    static final class PurchaseFalseProvider extends Lambda<Boolean> implements Function0<Boolean> {
        public static final PurchaseFalseProvider INSTANCE = new PurchaseFalseProvider();

        PurchaseFalseProvider() {
            super(0);
        }

        @Override
        public final Boolean invoke() {
            return Boolean.FALSE;
        }
    }
}
