package bannerad;

/**
 * Which edge of the banner container holds the separator.
 */
public enum SeparatorPosition {
    TOP,
    BOTTOM;

    private static final vg.a_2 entries = vg.b_2.a(values());
}
