/*
 * Null-tolerant equality: the same reference, two nulls included, is equal; a null first value
 * never equals a non-null second; otherwise value.equals(other) decides.
 */
package app.billing;

public final class ObjectUtils extends BaseUtils {
    public static boolean equal(Object value, Object other) {
        boolean equal = false;
        if (value != other) {
            if (value == null) {
                return equal;
            } else if (!value.equals(other)) {
                return equal;
            }
        }
        return true;
    }
}
