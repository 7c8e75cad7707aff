/*
 * Two theme attribute identifiers, held as mutable static integers.
 */
package app.core;

public final class AttrResources {
    public static int themeAttrPrimary = 2130771997;
    public static int themeAttrSecondary = 2130771998;
}
