/* Stand-in: the Kotlin standard library under the obfuscated name the decompiled code calls; hands on to kotlin.jvm.internal. */
package pg;

/** Kotlin's Unit: the one value of functions that return nothing. */
public final class f0_2 {
    public static final f0_2 a = new f0_2();
    private f0_2() {}
    @Override public String toString() { return "kotlin.Unit"; }
}
