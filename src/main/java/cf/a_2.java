/*
 * Extends te.i_2 with one test, i, that answers true or false for a value of T.
 */
package cf;

public interface a_2<T> extends te.i_2<T> {
	boolean i(T value);
}
