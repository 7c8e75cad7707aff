/*
 * Extends j_2 with one method, m, that turns an int into another int.
 */
package cf;

public interface f_2<T> extends j_2<T> {
	int m(int value);
}
