package cg;

public interface l_2<P1, R> extends kotlin.Function<R> {
	/**
	 * Takes one argument.
	 */
	R k(P1 p1);
}
