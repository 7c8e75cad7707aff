/*
 * Color resource identifiers in primary and dark pairs, one pair for each of the thirteen themes
 * that ThemeManager maps by name.
 */
package app.core;

public final class ColorResources {
    /**
     * ThemeManager stores each pair in a ColorScheme and takes the dark member when dark mode is
     * on, then resolves the id with ContextCompat.getColor. The pink pair also serves as the
     * fallback for theme names it does not know.
     */
    public static int autumnPrimaryColor = 2131100381;
    public static int autumnPrimaryDarkColor = 2131100382;
    public static int boatPrimaryColor = 2131100383;
    public static int boatPrimaryDarkColor = 2131100384;
    public static int deerPrimaryColor = 2131100385;
    public static int deerPrimaryDarkColor = 2131100386;
    public static int forestPrimaryColor = 2131100387;
    public static int forestPrimaryDarkColor = 2131100388;
    public static int gardenPrimaryColor = 2131100389;
    public static int gardenPrimaryDarkColor = 2131100390;
    public static int housePrimaryColor = 2131100391;
    public static int housePrimaryDarkColor = 2131100392;
    public static int lakePrimaryColor = 2131100393;
    public static int lakePrimaryDarkColor = 2131100394;
    public static int meadowPrimaryColor = 2131100395;
    public static int meadowPrimaryDarkColor = 2131100396;
    public static int moonPrimaryColor = 2131100397;
    public static int moonPrimaryDarkColor = 2131100398;
    public static int pinkPrimaryColor = 2131100399;
    public static int pinkPrimaryDarkColor = 2131100400;
    public static int purplePrimaryColor = 2131100401;
    public static int purplePrimaryDarkColor = 2131100402;
    public static int sakuraPrimaryColor = 2131100403;
    public static int sakuraPrimaryDarkColor = 2131100404;
    public static int winterPrimaryColor = 2131100405;
    public static int winterPrimaryDarkColor = 2131100406;
}
