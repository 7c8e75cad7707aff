/*
 * Keeps one process-wide theme selection, a theme name and a dark-mode flag in static fields, and
 * derives colors, styles, drawables and an asset path from it. Each lookup resolves the name
 * through the schemes map to a ColorScheme and falls back to the pink scheme when the name is not
 * a key. The setters only store values. createRoundedBackground fixes its color when it builds the
 * drawable, so after setTheme or setDarkMode, drawables made earlier keep the old color.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.core.content.ContextCompat;

import java.util.Map;

import maps.MapUtils;

import pairs.MapEntries;

public final class ThemeManager {
    /**
     * The instance has no fields of its own; all state is static, so every caller shares one theme
     * selection.
     */
    public static final ThemeManager instance = new ThemeManager();
    /**
     * Only getPrimaryColor and getHeaderImagePath read this flag; the three style getters ignore
     * it.
     */
    private static boolean darkMode = false;
    /**
     * Starts as "pink" and may hold a name absent from schemes, which getCurrentScheme then maps
     * to defaultScheme.
     */
    private static String themeName = "pink";

    /**
     * Must stay above schemes, because static initializers run top to bottom and the "pink" entry
     * below would otherwise capture null.
     */
    private static final ColorScheme defaultScheme = new ColorScheme(
            ColorResources.pinkPrimaryColor,
            ColorResources.pinkPrimaryDarkColor,
            StyleResources.styleLowerN,
            StyleResources.styleE,
            StyleResources.styleR
    );

    /**
     * Each ColorScheme takes, in order, primary color, dark primary color, FAQ style, rating style
     * and rewarded-ads style. Keys are compared with String.equals, so "Lake" misses "lake" and
     * falls back to pink.
     */
    private static final Map<String, ColorScheme> schemes = MapUtils.mapOf(
            MapEntries.entry("purple", new ColorScheme(
                    ColorResources.purplePrimaryColor,
                    ColorResources.purplePrimaryDarkColor,
                    StyleResources.styleLowerO,
                    StyleResources.styleF,
                    StyleResources.styleS
            )),
            MapEntries.entry("forest", new ColorScheme(
                    ColorResources.forestPrimaryColor,
                    ColorResources.forestPrimaryDarkColor,
                    StyleResources.styleLowerH,
                    StyleResources.styleLowerY,
                    StyleResources.styleL
            )),
            MapEntries.entry("lake", new ColorScheme(
                    ColorResources.lakePrimaryColor,
                    ColorResources.lakePrimaryDarkColor,
                    StyleResources.styleLowerK,
                    StyleResources.styleB,
                    StyleResources.styleO
            )),
            MapEntries.entry("boat", new ColorScheme(
                    ColorResources.boatPrimaryColor,
                    ColorResources.boatPrimaryDarkColor,
                    StyleResources.styleLowerF,
                    StyleResources.styleLowerW,
                    StyleResources.styleJ
            )),
            MapEntries.entry("winter", new ColorScheme(
                    ColorResources.winterPrimaryColor,
                    ColorResources.winterPrimaryDarkColor,
                    StyleResources.styleLowerQ,
                    StyleResources.styleH,
                    StyleResources.styleU
            )),
            MapEntries.entry("sakura", new ColorScheme(
                    ColorResources.sakuraPrimaryColor,
                    ColorResources.sakuraPrimaryDarkColor,
                    StyleResources.styleLowerP,
                    StyleResources.styleG,
                    StyleResources.styleT
            )),
            MapEntries.entry("pink", defaultScheme),
            MapEntries.entry("meadow", new ColorScheme(
                    ColorResources.meadowPrimaryColor,
                    ColorResources.meadowPrimaryDarkColor,
                    StyleResources.styleLowerL,
                    StyleResources.styleC,
                    StyleResources.styleP
            )),
            MapEntries.entry("moon", new ColorScheme(
                    ColorResources.moonPrimaryColor,
                    ColorResources.moonPrimaryDarkColor,
                    StyleResources.styleLowerM,
                    StyleResources.styleD,
                    StyleResources.styleQ
            )),
            MapEntries.entry("garden", new ColorScheme(
                    ColorResources.gardenPrimaryColor,
                    ColorResources.gardenPrimaryDarkColor,
                    StyleResources.styleLowerI,
                    StyleResources.styleLowerZ,
                    StyleResources.styleM
            )),
            MapEntries.entry("autumn", new ColorScheme(
                    ColorResources.autumnPrimaryColor,
                    ColorResources.autumnPrimaryDarkColor,
                    StyleResources.styleLowerE,
                    StyleResources.styleLowerV,
                    StyleResources.styleI
            )),
            MapEntries.entry("deer", new ColorScheme(
                    ColorResources.deerPrimaryColor,
                    ColorResources.deerPrimaryDarkColor,
                    StyleResources.styleLowerG,
                    StyleResources.styleLowerX,
                    StyleResources.styleK
            )),
            MapEntries.entry("house", new ColorScheme(
                    ColorResources.housePrimaryColor,
                    ColorResources.housePrimaryDarkColor,
                    StyleResources.styleLowerJ,
                    StyleResources.styleA,
                    StyleResources.styleN
            ))
    );

    private ThemeManager() {}

    /**
     * Example: themeName "ocean" has no entry, get returns null, and the pink defaultScheme is
     * used.
     */
    private final ColorScheme getCurrentScheme() {
        ColorScheme scheme = schemes.get(themeName);
        return (scheme != null) ? scheme : defaultScheme;
    }

    /**
     * Returns a color resource id, not an ARGB value; createRoundedBackground resolves it with
     * ContextCompat.getColor.
     */
    private final int getPrimaryColor() {
        return darkMode ? getCurrentScheme().getPrimaryColorDark() : getCurrentScheme().getPrimaryColor();
    }

    // Lighter variant of the color, used for the pressed state.
    private final int adjustHsv(int color) {
        // Splits the ARGB color into hue in degrees, and saturation and value in the range 0 to 1.
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV(color, hsv);
        
        // Worked example: HSV (200, 0.9, 0.6) becomes (202, 0.603, 0.756), a paler and brighter
        // shade. The factors are not clamped, so a value above about 0.794 goes past 1 before
        // HSVToColor, which returns an opaque color and so drops any input alpha.
        hsv[0] *= 1.01f;
        hsv[1] *= 0.67f;
        hsv[2] *= 1.26f;
        
        return android.graphics.Color.HSVToColor(hsv);
    }

    public final String getHeaderImagePath() {
        // Uses themeName as stored, not the fallback. "lake" with dark mode on gives
        // flutter_assets/assets/themes/lake_dark/screen_header_image.webp, and an unknown name
        // gives a folder of that name even though its colors fall back to pink.
        return "flutter_assets/assets/themes/" + themeName + (darkMode ? "_dark" : "") + "/screen_header_image.webp";
    }

    public final Drawable createButtonBackground(Context context) {
        // Does not depend on the current theme; a null from either lookup ends in
        // IllegalStateException rather than a state list with a missing drawable.
        Drawable pressed = ContextCompat.getDrawable(context, DrawableResources.pressedButtonDrawable);
        if (pressed == null) throw new IllegalStateException("Required value was null.".toString());
        
        Drawable normal = ContextCompat.getDrawable(context, DrawableResources.normalButtonDrawable);
        if (normal == null) throw new IllegalStateException("Required value was null.".toString());
        
        StateListDrawable stateList = new StateListDrawable();
        // Order matters here. StateListDrawable uses the first state set that matches, and the
        // empty set added next matches every state, so adding it first would hide the pressed
        // drawable.
        stateList.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateList.addState(new int[0], normal);
        
        return stateList;
    }

    public final Drawable createRoundedBackground(Context context) {
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners.
        // Filling all eight with the one dimension, in pixels from getDimension, rounds every
        // corner equally.
        float[] radii = new float[8];
        for (int i = 0; i < 8; i++) {
            radii[i] = context.getResources().getDimension(DimenResources.cornerRadius);
        }
        
        // Resolved once here, so the returned drawable keeps this color even if the theme or dark
        // mode changes later.
        int primaryColor = ContextCompat.getColor(context, getPrimaryColor());
        
        // Null inset and inner radii give a solid filled rounded rectangle. There are two
        // ShapeDrawables because each carries its own Paint color.
        ShapeDrawable roundedPressed = new ShapeDrawable(new RoundRectShape(radii, null, null));
        roundedPressed.getPaint().setColor(instance.adjustHsv(primaryColor));

        ShapeDrawable roundedNormal = new ShapeDrawable(new RoundRectShape(radii, null, null));
        roundedNormal.getPaint().setColor(primaryColor);

        StateListDrawable stateList = new StateListDrawable();
        // Same ordering rule as in createButtonBackground: the pressed state goes first and the
        // empty catch-all last.
        stateList.addState(new int[]{android.R.attr.state_pressed}, roundedPressed);
        stateList.addState(new int[0], roundedNormal);

        return stateList;
    }

    /**
     * The three style getters read only the current scheme, so dark mode does not change them.
     */
    public final int getFaqStyle() {
        return getCurrentScheme().getFaqStyle();
    }

    public final String getTheme() {
        return themeName;
    }

    public final int getRatingStyle() {
        return getCurrentScheme().getRatingStyle();
    }

    public final int getRewardedAdsStyle() {
        return getCurrentScheme().getRewardedAdsStyle();
    }

    public final boolean isDarkMode() {
        return darkMode;
    }

    public final void setDarkMode(boolean value) {
        darkMode = value;
    }

    /**
     * An empty string resets the theme to "pink", and any other name, known or not, is stored as
     * given. A null argument throws from isEmpty.
     */
    public final void setTheme(String value) {
        themeName = value.isEmpty() ? "pink" : value;
    }
    
    /**
     * Immutable bundle of two color ids and three style ids for one theme, compared by value over
     * all five fields.
     */
    private static final class ColorScheme {
        private final int primaryColor;
        private final int primaryColorDark;
        private final int faqStyle;
        private final int ratingStyle;
        private final int rewardedAdsStyle;

        public ColorScheme(int primaryColor, int primaryColorDark, int faqStyle, int ratingStyle, int rewardedAdsStyle) {
            this.primaryColor = primaryColor;
            this.primaryColorDark = primaryColorDark;
            this.faqStyle = faqStyle;
            this.ratingStyle = ratingStyle;
            this.rewardedAdsStyle = rewardedAdsStyle;
        }

        public final int getFaqStyle() { return faqStyle; }
        public final int getPrimaryColor() { return primaryColor; }
        public final int getPrimaryColorDark() { return primaryColorDark; }
        public final int getRatingStyle() { return ratingStyle; }
        public final int getRewardedAdsStyle() { return rewardedAdsStyle; }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // instanceof is false for null, so equals(null) returns false.
            if (!(other instanceof ColorScheme)) return false;
            ColorScheme that = (ColorScheme) other;
            return primaryColor == that.primaryColor &&
                   primaryColorDark == that.primaryColorDark &&
                   faqStyle == that.faqStyle &&
                   ratingStyle == that.ratingStyle &&
                   rewardedAdsStyle == that.rewardedAdsStyle;
        }

        @Override
        public int hashCode() {
            // Folds the fields with the multiplier 31. Fields 1, 2, 3, 4, 5 give
            // ((((1*31+2)*31+3)*31+4)*31+5) = 986115, and real resource ids overflow and wrap as
            // Java int arithmetic does.
            int result = primaryColor;
            result = 31 * result + primaryColorDark;
            result = 31 * result + faqStyle;
            result = 31 * result + ratingStyle;
            result = 31 * result + rewardedAdsStyle;
            return result;
        }

        @Override
        public String toString() {
            return "ColorScheme(primaryColor=" + primaryColor + ", primaryColorDark=" + primaryColorDark + 
                   ", faqStyle=" + faqStyle + ", ratingStyle=" + ratingStyle + 
                   ", rewardedAdsStyle=" + rewardedAdsStyle + ")";
        }
    }
}
