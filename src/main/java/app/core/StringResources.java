/*
 * String resource identifiers held as public static int fields in three groups: capital-letter
 * names, lower-letter names, and capital-letter names ending in 0. The fields are not final, so
 * they are not compile-time constants. Readers see the current value, and the fields cannot serve
 * as switch case labels.
 */
package app.core;

public final class StringResources {
    /**
     * Ids rise with the letter but not always by one; stringH to stringI, for example, jumps. So
     * never compute an id as stringA plus a letter offset; refer to each field by name.
     */
    public static int stringA = 2131951881;
    public static int stringB = 2131951882;
    public static int stringC = 2131951883;
    public static int stringD = 2131951884;
    public static int stringE = 2131951885;
    public static int stringF = 2131951886;
    public static int stringG = 2131951887;
    public static int stringH = 2131951888;
    public static int stringI = 2131951894;
    public static int stringJ = 2131951895;
    public static int stringK = 2131951898;
    public static int stringL = 2131951901;
    public static int stringM = 2131951903;
    public static int stringN = 2131951906;
    public static int stringO = 2131951907;
    public static int stringP = 2131951921;
    public static int stringQ = 2131951922;
    public static int stringR = 2131951923;
    public static int stringS = 2131951924;
    public static int stringT = 2131952153;
    public static int stringU = 2131952154;
    public static int stringV = 2131952155;
    public static int stringW = 2131952156;
    public static int stringX = 2131952157;
    public static int stringY = 2131952158;
    public static int stringZ = 2131952160;

    /**
     * This group starts below the capital group and also has gaps, such as the one between
     * stringLowerA and stringLowerB.
     */
    public static int stringLowerA = 2131951700;
    public static int stringLowerB = 2131951844;
    public static int stringLowerC = 2131951845;
    public static int stringLowerD = 2131951846;
    public static int stringLowerE = 2131951856;
    public static int stringLowerF = 2131951858;
    public static int stringLowerG = 2131951859;
    public static int stringLowerH = 2131951860;
    public static int stringLowerI = 2131951861;
    public static int stringLowerJ = 2131951863;
    public static int stringLowerK = 2131951864;
    public static int stringLowerL = 2131951866;
    public static int stringLowerM = 2131951867;
    public static int stringLowerN = 2131951868;
    public static int stringLowerO = 2131951869;
    public static int stringLowerP = 2131951870;
    public static int stringLowerQ = 2131951871;
    public static int stringLowerR = 2131951872;
    public static int stringLowerS = 2131951873;
    public static int stringLowerT = 2131951874;
    public static int stringLowerU = 2131951875;
    public static int stringLowerV = 2131951876;
    public static int stringLowerW = 2131951877;
    public static int stringLowerX = 2131951878;
    public static int stringLowerY = 2131951879;
    public static int stringLowerZ = 2131951880;
    
    /**
     * These fourteen ids run consecutively from stringA0 to stringN0.
     */
    public static int stringA0 = 2131952194;
    public static int stringB0 = 2131952195;
    public static int stringC0 = 2131952196;
    public static int stringD0 = 2131952197;
    public static int stringE0 = 2131952198;
    public static int stringF0 = 2131952199;
    public static int stringG0 = 2131952200;
    public static int stringH0 = 2131952201;
    public static int stringI0 = 2131952202;
    public static int stringJ0 = 2131952203;
    public static int stringK0 = 2131952204;
    public static int stringL0 = 2131952205;
    public static int stringM0 = 2131952206;
    public static int stringN0 = 2131952207;
}
