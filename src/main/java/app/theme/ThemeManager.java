/*
 * Maps a theme name to a color scheme and builds rounded backgrounds in that scheme's primary
 * color. The current theme name is a static field, so every caller shares one theme.
 * setCurrentTheme changes it, and later calls to isDark, getImagePath and createBackground read
 * the new value. A name with no matching scheme still changes the image path but falls back to the
 * default scheme for colors.
 */
package app.theme;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ThemeManager {
    public static final ThemeManager instance = new ThemeManager();
    /**
     * The scheme used for any theme name missing from the map. It is also the entry for "purple".
     */
    private static final ColorScheme defaultScheme = new ColorScheme(false, -8887553);
    private static String currentTheme = "purple";
    /**
     * Each theme has a light entry and a dark entry. The dark one carries the "_dark" suffix and
     * isDark true.
     */
    private static final Map<String, ColorScheme> schemes = MapsKt.mapOf(TuplesKt.to("purple", defaultScheme), TuplesKt.to("purple_dark", new ColorScheme(true, -7043597)), TuplesKt.to("forest", new ColorScheme(false, -11174561)), TuplesKt.to("forest_dark", new ColorScheme(true, -8218182)), TuplesKt.to("lake", new ColorScheme(false, -11026803)), TuplesKt.to("lake_dark", new ColorScheme(true, -13918048)), TuplesKt.to("boat", new ColorScheme(false, -9603381)), TuplesKt.to("boat_dark", new ColorScheme(true, -8945214)), TuplesKt.to("winter", new ColorScheme(false, -8490549)), TuplesKt.to("winter_dark", new ColorScheme(true, -9395480)), TuplesKt.to("sakura", new ColorScheme(false, -1410400)), TuplesKt.to("sakura_dark", new ColorScheme(true, -3306334)), TuplesKt.to("pink", new ColorScheme(false, -1018458)), TuplesKt.to("pink_dark", new ColorScheme(true, -2589792)));

    private static final class ColorScheme {
        private final boolean isDark;
        private final int primaryColor;

        public ColorScheme(boolean isDark, int primaryColor) {
            this.isDark = isDark;
            this.primaryColor = primaryColor;
        }

        public final int getPrimaryColor() {
            return this.primaryColor;
        }

        public final boolean isDark() {
            return this.isDark;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ColorScheme)) {
                return false;
            }
            ColorScheme o = (ColorScheme) other;
            return this.isDark == o.isDark && this.primaryColor == o.primaryColor;
        }

        /**
         * Combines the flag (1 or 0) with the color. A dark scheme hashes to 31 plus its color,
         * and a light one to the color alone.
         */
        public int hashCode() {
            int i = this.isDark ? 1 : 0;
            return (i * 31) + this.primaryColor;
        }

        public String toString() {
            return "ColorScheme(isDark=" + this.isDark + ", primaryColor=" + this.primaryColor + ")";
        }
    }

    private ThemeManager() {
    }

    /**
     * A name missing from the map, such as "ocean", falls back to the default scheme instead of
     * returning null.
     */
    private final ColorScheme currentScheme() {
        ColorScheme colorScheme = schemes.get(currentTheme);
        return colorScheme == null ? defaultScheme : colorScheme;
    }

    private final int primaryColor() {
        return currentScheme().getPrimaryColor();
    }

    /**
     * Built from the raw theme name without checking the map, so an unknown name yields a path
     * under that name.
     */
    public final String getImagePath() {
        return "flutter_assets/assets/themes/" + currentTheme + "/screen_header_image.webp";
    }

    public final String getCurrentTheme() {
        return currentTheme;
    }

    public final boolean isDark() {
        return currentScheme().isDark();
    }

    public final void setCurrentTheme(String theme) {
        Intrinsics.checkNotNullParameter(theme, "value");
        // An empty name resets to "purple". Any other text is stored as given, even if no scheme
        // uses it.
        if (theme.length() == 0) {
            theme = "purple";
        }
        currentTheme = theme;
    }

    public final Drawable createBackground() {
        float[] outerRadius = new float[8];
        // All eight radii, an x and y pair for each corner, get 8 density-independent pixels
        // scaled by the system display density. At a density of 2.0, each radius is 16 pixels.
        for (int i = 0; i < 8; i++) {
            outerRadius[i] = Resources.getSystem().getDisplayMetrics().density * 8.0f;
        }
        // Both shapes share the same radius array.
        ShapeDrawable selectedShape = new ShapeDrawable(new RoundRectShape(outerRadius, null, null));
        selectedShape.getPaint().setColor(instance.darken(instance.primaryColor()));
        ShapeDrawable defaultShape = new ShapeDrawable(new RoundRectShape(outerRadius, null, null));
        defaultShape.getPaint().setColor(instance.primaryColor());
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable picks the first entry whose state set matches. The empty set matches
        // every state, so it must be added last or it would hide this entry.
        background.addState(new int[]{16842919}, selectedShape);
        background.addState(new int[0], defaultShape);
        return background;
    }

    /**
     * Converts to HSV, scales hue by 1.01, saturation by 0.67 and value by 1.26, then converts
     * back. For a saturation of 0.6 and a value of 0.5, the result has 0.402 and 0.63. The input's
     * alpha is not carried over, because the result is built from HSV alone.
     */
    private final int darken(int color) {
        float[] _hsv = new float[3];
        Color.colorToHSV(color, _hsv);
        _hsv[0] = _hsv[0] * 1.01f;
        _hsv[1] = _hsv[1] * 0.67f;
        _hsv[2] = _hsv[2] * 1.26f;
        return Color.HSVToColor(_hsv);
    }
}
