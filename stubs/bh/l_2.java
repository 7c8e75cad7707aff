/* Stand-in: the Kotlin standard library under the obfuscated name the decompiled code calls; hands on to kotlin.jvm.internal. */
package bh;

/** Kotlin's Function1. */
public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
