/* Stand-in: the Kotlin standard library under the obfuscated name the decompiled code calls; hands on to kotlin.jvm.internal. */
package ch;

/** Kotlin's MutablePropertyReference1Impl: a reference to a delegated property of a class. */
public class y_2 implements jh.j_2<Object> {
    private final Class<?> owner;
    private final String name;
    private final String signature;

    public y_2(Class<?> owner, String name, String signature, int flags) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override public String getName() { return name; }
    @Override public String toString() { return "property " + name + " (" + owner.getName() + "." + signature + ")"; }
}
