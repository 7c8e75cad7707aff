/*
 * Style resource identifiers. ThemeManager hands them out per theme as the FAQ, rating and
 * rewarded-ads styles inside each ColorScheme, and the same fields are also not final.
 */
package app.core;

public final class StyleResources {
    /**
     * styleA through styleH are the rating styles for eight themes; styleLowerV through
     * styleLowerZ cover the other five.
     */
    public static int styleA = 2132018084;
    public static int styleB = 2132018085;
    public static int styleC = 2132018086;
    public static int styleD = 2132018087;
    public static int styleE = 2132018088;
    public static int styleF = 2132018089;
    public static int styleG = 2132018090;
    public static int styleH = 2132018091;
    /**
     * styleI through styleU are the rewarded-ads styles, one per theme, thirteen in all.
     */
    public static int styleI = 2132018112;
    public static int styleJ = 2132018113;
    public static int styleK = 2132018114;
    public static int styleL = 2132018115;
    public static int styleM = 2132018116;
    public static int styleN = 2132018117;
    public static int styleO = 2132018118;
    public static int styleP = 2132018119;
    public static int styleQ = 2132018120;
    public static int styleR = 2132018121;
    public static int styleS = 2132018122;
    public static int styleT = 2132018123;
    public static int styleU = 2132018124;
    public static int styleV = 2132018136;
    
    /**
     * Values rise with the letter but with gaps, such as the one from styleLowerA to styleLowerB,
     * so a style id cannot be worked out from a letter offset.
     */
    public static int styleLowerA = 2132017593;
    public static int styleLowerB = 2132017918;
    public static int styleLowerC = 2132017938;
    public static int styleLowerD = 2132017941;
    /**
     * styleLowerE through styleLowerQ are the FAQ styles, one per theme.
     */
    public static int styleLowerE = 2132017948;
    public static int styleLowerF = 2132017949;
    public static int styleLowerG = 2132017950;
    public static int styleLowerH = 2132017951;
    public static int styleLowerI = 2132017952;
    public static int styleLowerJ = 2132017953;
    public static int styleLowerK = 2132017954;
    public static int styleLowerL = 2132017955;
    public static int styleLowerM = 2132017956;
    public static int styleLowerN = 2132017957;
    public static int styleLowerO = 2132017958;
    public static int styleLowerP = 2132017959;
    public static int styleLowerQ = 2132017960;
    public static int styleLowerR = 2132017976;
    public static int styleLowerS = 2132018055;
    public static int styleLowerT = 2132018056;
    public static int styleLowerU = 2132018062;
    public static int styleLowerV = 2132018079;
    public static int styleLowerW = 2132018080;
    public static int styleLowerX = 2132018081;
    public static int styleLowerY = 2132018082;
    public static int styleLowerZ = 2132018083;
}
