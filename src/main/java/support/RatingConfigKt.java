package support;

import android.content.Context;

import calls.Call;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

import dg.m_2;

import java.util.List;

import platform.PlatformKt;

import locale.LocaleWrapper;

import ratingcontext.RatingContext;

import tf.h_2;

import app.theme.ThemeManager;

import support.RatingConfig;
import rating.RatingKt;

public final class RatingConfigKt {

    public static final RatingConfig createRatingConfig(Context context) {
        m_2.f(context, "context");

        // The second-to-last argument marks which parameters keep their default values.
        return RatingKt.ratingConfig(new RatingContext(context), R.style.Theme_Rating_Faq, null, false, true, 0, null, 0,
                false, 0, false, false, false, false, 16364, null);
    }

    public static final RatingConfig createRatingConfigWithCall(Context context, Call call) {
        m_2.f(context, "context");
        m_2.f(call, "call");

        // Greek ("el") uses Theme_Rating, every other language the Nunito variant.
        String currentLanguage = LocaleWrapper.getLanguage();
        // "el".hashCode() is 101*31+108 = 3239; the hash test is a cheap pre-check and equals
        // decides. A null language gets the Nunito theme.
        boolean useGreekTheme = currentLanguage != null &&
                currentLanguage.hashCode() == 3239 &&
                currentLanguage.equals("el");
        int themeResId = useGreekTheme ? R.style.Theme_Rating : R.style.Theme_Rating_Nunito;

        // The argument must be a Number; any other type throws ClassCastException.
        int ratingThreshold = ((Number) PlatformKt.getArgument(call, "ratingThreshold")).intValue();

        // A null value throws NullPointerException on unboxing.
        boolean forceShow = (Boolean) PlatformKt.getArgument(call, "forceShow");

        // Both values must be Strings; their list positions follow this order: notification first,
        // volume second.
        String[] elements = new String[]{(String) PlatformKt.getArgument(call, "notificationEnabled"),
                (String) PlatformKt.getArgument(call, "volumeLevel")};

        List argumentList = h_2.f(elements);

        // isDark is read once here, so the config keeps the theme state from build time.
        return RatingKt.ratingConfig(new RatingContext(context), themeResId,
                null, false, forceShow, ratingThreshold, argumentList, 0, false, 0, ThemeManager.instance.isDark(), false,
                false, false, 15244, null);
    }
}
