/* Stand-in: the Kotlin standard library under the obfuscated name the decompiled code calls; hands on to kotlin.jvm.internal. */
package jh;

/** Kotlin's KProperty, as far as the code reads it: a delegated property's name. */
public interface j_2<V> {
    String getName();
}
