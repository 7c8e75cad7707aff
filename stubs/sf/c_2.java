/* Stand-in: the Kotlin standard library under the obfuscated name the decompiled code calls; hands on to kotlin.jvm.internal. */
package sf;

/** Kotlin's Function: the root of the function types. */
public interface c_2<R> extends kotlin.Function<R> {
}
