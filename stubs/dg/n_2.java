/* Stand-in: the Kotlin standard library under the obfuscated name the decompiled code calls; hands on to kotlin.jvm.internal. */
package dg;

/** Kotlin's Lambda: the base class of compiled lambdas, with their arity. */
public abstract class n_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public n_2(int arity) { super(arity); }
}
