/*
 * A Kotlin function type whose method g takes three arguments and returns an R.
 */
package cg;

public interface q_2<P1, P2, P3, R> extends kotlin.Function<R> {
	R g(P1 p1, P2 p2, P3 p3);
}
