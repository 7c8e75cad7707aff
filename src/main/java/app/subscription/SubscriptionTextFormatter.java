/*
 * Builds a styled label made of the configured app name, a space and the app name suffix, where
 * only the suffix is drawn in a theme color.
 */
package app.subscription;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;

import app.resources.ColorIds;
import theme.ThemeColorsKt;

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;

public final class SubscriptionTextFormatter {

    public static final CharSequence buildPriceLabel(Context context, SubscriptionConfig config) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(context.getString(config.getAppName()));
        spannableStringBuilder.append(" ");
        // Resolves the color from the current theme through the context, so the suffix follows
        // whichever theme the context carries.
        int color = ThemeColorsKt.resolveColor(context, ColorIds.colorId1);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // The start offset is captured before the suffix is appended, so the span covers only the
        // suffix.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(context.getString(config.getAppNameSuffix()));
        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so the span does not grow over text
        // appended after it.
        spannableStringBuilder.setSpan(foregroundColorSpan, length, spannableStringBuilder.length(), 17);
        // Returns an immutable copy, so later edits to the builder do not reach the caller.
        return new SpannedString(spannableStringBuilder);
    }

}
