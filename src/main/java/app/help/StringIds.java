/*
 * Holds fourteen public static int identifiers that other code reads by field name. The fields are
 * static but not final, so any code can replace a value, and every later read sees the change.
 */
package app.help;

public final class StringIds {
    public static int stringId1 = 2131951855;
    public static int stringId2 = 2131951857;
    public static int stringId3 = 2131951863;
    public static int stringId4 = 2131951878;
    public static int stringId5 = 2131951888;
    public static int stringId6 = 2131951889;
    public static int stringId7 = 2131951890;
    public static int stringId8 = 2131951891;
    public static int stringId9 = 2131951892;
    public static int stringId10 = 2131951896;
    public static int stringId11 = 2131951897;
    public static int stringId12 = 2131951903;
    public static int stringId13 = 2131951910;
    public static int stringId14 = 2131951911;
}
