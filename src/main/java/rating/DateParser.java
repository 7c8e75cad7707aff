/*
 * Parses text with a caller-supplied DateFormat and turns any failure into a null result instead
 * of an exception.
 */
package rating;

import java.text.DateFormat;
import java.util.Date;


public final class DateParser {
    public static final Date parseDate(DateFormat dateFormat, String source) {
        return tryParseDate(dateFormat, source);
    }

    private static final Date tryParseDate(DateFormat dateFormat, String source) {
        try {
            return dateFormat.parse(source);
        } catch (Throwable throwable) {
            // Any Throwable, not only ParseException, yields null.
            return null;
        }
    }
}
