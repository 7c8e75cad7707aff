/* Stand-in: an obfuscated library interface, ah.c_2, under the name the decompiled code calls: a supertype of cf.g_2; nothing calls its members. */
package ah;

public interface c_2 {
}
