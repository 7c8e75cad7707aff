/*
 * Holds two public static int identifiers that other code reads by name.
 */
package app.help;

public final class DimenIds {
    public static int dimenId1 = 2131165413;
    public static int dimenId2 = 2131165420;
}
