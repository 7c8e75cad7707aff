/*
 * Formats and parses dates with one fixed pattern in the US locale, so digits and text do not vary
 * with the device locale; parse turns a ParseException into a JSONException naming the text.
 */
package app.util;

import org.json.JSONException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as ISO 8601 text with milliseconds and zone offset; parse reads what format writes.
 */
public final class DateFormats {
    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private DateFormats() {
    }

    public static String format(Date date) {
        // A fresh SimpleDateFormat per call means no instance is shared, and SimpleDateFormat is
        // not thread-safe.
        return new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }

    public static Date parse(String text) throws JSONException {
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(text);
        } catch (ParseException e) {
            throw new JSONException("Invalid date: " + text);
        }
    }
}
