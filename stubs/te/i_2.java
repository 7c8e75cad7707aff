/* Stand-in: an obfuscated library interface, te.i_2, under the name the decompiled code calls: the supertype of cf.a_2; nothing calls its members. */
package te;

public interface i_2<T> {
}
