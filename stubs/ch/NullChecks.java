/* Stand-in: the Kotlin standard library under the obfuscated name the decompiled code calls; hands on to kotlin.jvm.internal. */
package ch;

public final class NullChecks {
    private NullChecks() {}
    public static boolean areEqual(Object first, Object second) { return kotlin.jvm.internal.Intrinsics.areEqual(first, second); }
}
