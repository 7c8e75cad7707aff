/* Stand-in: the Kotlin standard library under the obfuscated name the decompiled code calls; hands on to kotlin.jvm.internal. */
package ch;

/** Kotlin's Reflection: turns property references into the properties the delegates read. */
public final class j0_2 {
    private j0_2() {}
    public static jh.j_2<Object> e(y_2 reference) { return reference; }
    public static jh.j_2<Object> g(e0_2 reference) { return reference; }
}
