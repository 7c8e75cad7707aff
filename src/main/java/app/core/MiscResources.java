/*
 * Two identifiers named for animation durations, held as static integers.
 */
package app.core;

public final class MiscResources {
    public static int defaultAnimDuration = 2131623969;
    public static int longAnimDuration = 2131623972;
}
