/*
 * Holds three public static int identifiers that other code reads by name.
 */
package app.help;

public final class StyleIds {
    public static int styleId1 = 2132017942;
    public static int styleId2 = 2132017945;
    public static int styleId3 = 2132018057;
}
