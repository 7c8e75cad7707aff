/* Stand-in: an obfuscated library interface, cf.j_2, under the name the decompiled code calls: the supertype of cf.f_2; nothing calls its members. */
package cf;

public interface j_2<T> {
}
