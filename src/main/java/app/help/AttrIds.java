/*
 * Holds public static int identifiers that other code reads by field name; they are not final, so
 * any code can reassign them.
 */
package app.help;

public final class AttrIds {
    public static int attrId1 = 2130968883;
    public static int attrId2 = 2130969032;
    public static int attrId3 = 2130969088;
    public static int attrId4 = 2130969089;
}
