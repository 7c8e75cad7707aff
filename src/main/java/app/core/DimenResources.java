/*
 * Corner radius dimension id, which ThemeManager applies to all eight radii of a rounded
 * rectangle.
 */
package app.core;

public final class DimenResources {
    public static int cornerRadius = 2131165320;
}
