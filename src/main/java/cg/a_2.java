/*
 * A Kotlin function type that takes no arguments and whose method d returns an R.
 */
package cg;

public interface a_2<R> extends kotlin.Function<R> {
	R d();
}
