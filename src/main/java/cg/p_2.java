/*
 * A Kotlin function type whose method j takes two arguments and returns an R.
 */
package cg;

public interface p_2<P1, P2, R> extends kotlin.Function<R> {
	R j(P1 p1, P2 p2);
}
