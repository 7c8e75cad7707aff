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

    /**
     * Flag 0 selects legacy HTML parsing; the result is plain text with the markup removed.
     */
    private static final String stripHtml(String wrappedTitle) {
        String title = HtmlCompat.fromHtml(wrappedTitle, 0).toString();
        return title;
    }

    // Upper-cased first letters of at most the first four words
    private static final String initials(String messageText) {
        lh.k_2 pattern = new lh.k_2("\\s+");
        // Splits on whitespace runs and keeps at most four parts, so "Ads are too loud now" yields
        // "ATTL".
        Iterable parts = (Iterable) qg.o_2.e0(pattern.e(messageText, 0), 4);
        Collection initials = new ArrayList(qg.o_2.o(parts, 10));
        for (Object element : (Iterable) parts) {
            initials.add(Character.valueOf(Character.toUpperCase(((String) element).charAt(0))));
        }
        return qg.o_2.R((Iterable) initials, "", null, null, 0, null, null, 62, null);
    }
}
