/*
 * Builds rating-prompt configurations tied to a Google Play store intent for the given Context.
 * The plain version always forces the prompt and uses one fixed style; the call-driven version
 * reads a threshold, a force flag and two feature strings from a Flutter MethodCall, and picks its
 * style by device language and its dark mode from ThemeManager.
 */
package support;

import android.content.Context;

import com.zenrolio.foundation.android.market.GooglePlayAppStore;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import io.flutter.plugin.common.MethodCall;

import java.util.Locale;


import kotlin.collections.CollectionsKt;

import app.theme.ThemeManager;

import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig;

public final class RatingConfigKt {

    public static final RatingConfig createRatingConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        return new RatingConfig.Builder(new GooglePlayAppStore.GooglePlayStoreIntent(context))
                .setStyle(R.style.Theme_Rating_Faq)
                .setForceShow(true)
                .build();
    }

    public static final RatingConfig createRatingConfigWithCall(Context context, MethodCall call) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(call, "call");

        // Greek ("el") uses Theme_Rating, every other language the Nunito variant.
        String currentLanguage = Locale.getDefault().getLanguage();
        // The hashCode comparison is only a quick filter; equals decides, so any other language,
        // or a null one, gets the Nunito style.
        boolean useGreekTheme = currentLanguage != null &&
                currentLanguage.hashCode() == 3239 &&
                currentLanguage.equals("el");
        int themeResId = useGreekTheme ? R.style.Theme_Rating : R.style.Theme_Rating_Nunito;

        // A missing ratingThreshold or forceShow throws NullPointerException on unboxing, and a
        // wrong type throws ClassCastException; for example, an argument of 3 gives threshold 3.
        int ratingThreshold = ((Number) call.argument("ratingThreshold")).intValue();

        boolean forceShow = (Boolean) call.argument("forceShow");

        String[] elements = new String[]{(String) call.argument("notificationEnabled"),
                (String) call.argument("volumeLevel")};

        List argumentList = CollectionsKt.listOf(elements);

        return new RatingConfig.Builder(new GooglePlayAppStore.GooglePlayStoreIntent(context))
                .setStyle(themeResId)
                .setForceShow(forceShow)
                .setThreshold(ratingThreshold)
                .setFeatures(argumentList)
                .setDarkMode(ThemeManager.instance.isDark())
                .build();
    }
}
