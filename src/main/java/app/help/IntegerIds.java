/*
 * Holds public static int identifiers that other code reads by field name. The fields are static
 * but not final, so any code can change the values it later reads.
 */
package app.help;

public final class IntegerIds {
    public static int integerId1 = 2131623970;
    public static int integerId2 = 2131624034;
    public static int integerId3 = 2131624035;
    public static int integerId4 = 2131624036;
    public static int integerId5 = 2131624038;
    public static int integerId6 = 2131624062;
    public static int integerId7 = 2131624240;
    public static int integerId8 = 2131624241;
    public static int integerId9 = 2131624243;
}
