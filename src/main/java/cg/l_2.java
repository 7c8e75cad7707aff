package cg;

public interface l_2<P1, R> extends sf.c_2<R> {
	/**
	 * Takes one argument. ResultLogger implements k and returns sf.r_2.a.
	 */
	R k(P1 p1);
}
