package rating;

import java.text.DateFormat;
import java.util.Date;

import pg.q_2;
import pg.r_2;

public final class DateParser {
    public static final Date parseDate(DateFormat dateFormat, String source) {
        return tryParseDate(dateFormat, source);
    }

    /**
     * Any Throwable from parse is caught rather than passed to the caller, so parseDate can return
     * null.
     */
    private static final Date tryParseDate(DateFormat dateFormat, String source) {
        Object initialValue;
        try {
            q_2.a_2 companion = q_2.c;
            initialValue = q_2.b(dateFormat.parse(source));
        } catch (Throwable throwable) {
            q_2.a_2 companion2 = q_2.c;
            initialValue = q_2.b(r_2.a(throwable));
        }
        return (Date) (!q_2.g(initialValue) ? initialValue : null);
    }
}
