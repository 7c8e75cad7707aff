/* Stand-in: the Kotlin standard library under the obfuscated name the decompiled code calls; hands on to kotlin.jvm.internal. */
package dg;

/** Kotlin's DefaultConstructorMarker: the extra parameter of synthetic default-argument constructors. */
public final class g_2 {
    private g_2() {}
}
