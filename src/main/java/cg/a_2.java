package cg;

public interface a_2<R> extends sf.c_2<R> {
	/**
	 * Takes no arguments. MainActivity's TrackerFactory implements d.
	 */
	R d();
}
