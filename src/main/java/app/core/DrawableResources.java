/*
 * Drawable resource identifiers for buttons, icons and images.
 */
package app.core;

public final class DrawableResources {
    /**
     * ThemeManager.createButtonBackground loads this and pressedButtonDrawable, and throws
     * IllegalStateException if either comes back null.
     */
    public static int normalButtonDrawable = 2131231015;
    public static int pressedButtonDrawable = 2131231016;
    public static int checkmarkIcon = 2131231157;
    public static int closeIcon = 2131231165;
    public static int arrowIcon = 2131231166;
    public static int starIcon = 2131231167;
    public static int shareIcon = 2131231168;
    public static int infoIcon = 2131231169;
    public static int menuIcon = 2131231170;
    public static int backIcon = 2131231171;
    public static int homeImage = 2131231394;
    public static int bannerImage = 2131231397;
    public static int placeholderImage = 2131231399;
    public static int emptyStateImage = 2131231400;
    public static int logoImage = 2131231407;
}
