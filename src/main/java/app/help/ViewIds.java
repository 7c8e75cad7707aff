/*
 * Holds nineteen public static int identifiers that other code reads by field name. The fields are
 * static but not final, so an assignment anywhere changes the value that every later reader sees.
 * The numbering in the field names follows the order of the values, from lowest to highest.
 */
package app.help;

public final class ViewIds {
    public static int viewId1 = 2131427495;
    public static int viewId2 = 2131427535;
    public static int viewId3 = 2131427555;
    public static int viewId4 = 2131427556;
    public static int viewId5 = 2131427734;
    public static int viewId6 = 2131427737;
    public static int viewId7 = 2131427758;
    public static int viewId8 = 2131427760;
    public static int viewId9 = 2131427861;
    public static int viewId10 = 2131428112;
    public static int viewId11 = 2131428196;
    public static int viewId12 = 2131428236;
    public static int viewId13 = 2131428237;
    public static int viewId14 = 2131428298;
    public static int viewId15 = 2131428345;
    public static int viewId16 = 2131428351;
    public static int viewId17 = 2131428353;
    public static int viewId18 = 2131428394;
    public static int viewId19 = 2131428406;
}
