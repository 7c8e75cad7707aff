/*
 * Builds the FAQ configuration by handing a configuration lambda to FaqKt.faqConfig and returning
 * its result. The lambda sets the contact email read from the feedback_email string, the FAQ
 * theme, and the screen tree rooted at FaqScreensConfig, which leads through the main and how-to
 * screens down to the individual problem lambdas.
 */
package support;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig;

import faqdsl.FaqConfigBuilder;
import faqdsl.FaqKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FaqConfigFactory {

    public static final FaqConfig createFaqConfig(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // A local class lets the lambda capture context; each call creates a new instance, unlike
        // the shared singletons it passes on.
        final class FaqConfigBlock extends Lambda implements Function1 {
            public void configure(FaqConfigBuilder faqConfig) {
                Intrinsics.checkNotNullParameter(faqConfig, "$this$faqConfig");
                String stringResource = context.getString(com.torvavel.journal.diary.lock.mood.tracker.free.R.string.feedback_email);
                Intrinsics.checkNotNullExpressionValue(stringResource, "context.getString(R.string.feedback_email)");
                faqConfig.setEmail(stringResource);
                faqConfig.setTheme(com.torvavel.journal.diary.lock.mood.tracker.free.R.style.Theme_Faq_Diary);
                faqConfig.screens(FaqScreensConfig.INSTANCE);
            }

            FaqConfigBlock() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                configure((FaqConfigBuilder) p1);
                return Unit.INSTANCE;
            }
        }

        return FaqKt.faqConfig(new FaqConfigBlock());
    }
}
