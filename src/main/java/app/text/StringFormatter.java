/*
 * String helpers: bounded concatenation, a String.format wrapper that returns a diagnostic message
 * instead of throwing, and null-aware descriptions of values and throwables.
 */
package app.text;

import java.util.Locale;
import java.util.regex.Pattern;

public final class StringFormatter {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    /**
     * Matches one digit in braces such as {3}; {12} does not match.
     */
    public static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("(\\{\\d\\})");

    public static String concat(String s1, Object... args) {
        // More than ten arguments throw. Each argument's toString is appended in order, so a null
        // argument throws NullPointerException.
        if (args.length > 10) throw new UnsupportedOperationException("Cannot use StringHelper.concat with this many parameters.");
        for (int i = 0; i < args.length; i++) s1 = s1.concat(args[i].toString());
        return s1;
    }

    public static String formatSafely(String format, Object... args) {
        // Locale.US keeps number formatting the same on every device. Example: format "%d" with
        // argument "x" returns "Error formatting string: ..., format='%d', arg[0]='x'".
        try { return String.format(Locale.US, format, args); }
        catch (RuntimeException e) {
            String result = "Error formatting string: " + describeThrowable(e) + ", format=" + describeValue(format);
            if (args == null) { return result + ", args is NULL"; }
            for (int i = 0; i < args.length; i++) {
                result = result + ", arg[" + i + "]=" + describeValue(args[i]);
            }
            return result;
        }
    }

    public static String describeThrowable(Throwable t) {
        if (t.getMessage() == null) { return t.toString() + ": (no message supplied)"; }
        return t.toString();
    }

    private static String describeValue(Object value) {
        if (value == null) { return "(null)"; }
        // A toString that throws is caught and shown in parentheses, so describing a value cannot
        // break the error message.
        try { return "'" + value.toString() + "'"; }
        catch (RuntimeException e) { return "(" + describeThrowable(e) + ")"; }
    }

    public static boolean isNullOrEmpty(String value) { return value == null || value.length() == 0; }
}
