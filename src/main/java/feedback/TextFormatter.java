/*
 * Turns text into plain text or into short initials; FeedbackReport uses both for its message tag.
 */
package feedback;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.Collection;

public final class TextFormatter {
    public static final String toPlainText(String str) {
        return stripHtml(str);
    }

    public static final String toInitials(String str) {
        return initials(str);
    }

    private static final String stripHtml(String wrappedTitle) {
        // Flag 0 is legacy mode; toString on the Spanned result keeps the text and drops the
        // markup.
        String title = HtmlCompat.fromHtml(wrappedTitle, 0).toString();
        return title;
    }

    // Upper-cased first letters of at most the first four words
    private static final String initials(String messageText) {
        kotlin.text.Regex pattern = new kotlin.text.Regex("\\s+");
        // Splits the trimmed text on runs of whitespace and keeps the first four words; for
        // example, "  fix the app now please" gives "FTAN".
        Iterable parts = (Iterable) kotlin.collections.CollectionsKt.take(pattern.split(messageText.trim(), 0), 4);
        Collection initials = new ArrayList(10);
        for (Object element : (Iterable) parts) {
            // Empty text splits into one empty word, which is skipped here, so the result is an
            // empty string.
            if (((String) element).isEmpty()) {
                continue;
            }
            initials.add(Character.valueOf(Character.toUpperCase(((String) element).charAt(0))));
        }
        return kotlin.collections.CollectionsKt.joinToString((Iterable) initials, "", "", "", -1, "...", null);
    }
}
