/*
 * Builds the feedback screen configuration from a Context: the app email comes from the
 * feedback_email string, which FaqConfigFactory also reads, along with the DiaryFeedback theme and
 * one input stage titled by feedback_how_can_we_help_you.
 */
package support;

import android.content.Context;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig;

public final class FeedbackConfigKt {

    public static final FeedbackConfig createFeedbackConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        FeedbackConfig.Builder builder = new FeedbackConfig.Builder();
        String stringResource = context.getString(R.string.feedback_email);
        // getString's result is checked non-null before use.
        Intrinsics.checkNotNullExpressionValue(stringResource, "context.getString(R.string.feedback_email)");

        return builder
                .setAppEmail(stringResource)
                .setTheme(R.style.DiaryFeedback)
                .addInputStage(R.string.feedback_how_can_we_help_you)
                .build();
    }
}
