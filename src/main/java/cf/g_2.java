/*
 * Joins f_2 and ah.c_2 into a single type and adds no members of its own.
 */
package cf;

public interface g_2<T> extends f_2<T>, ah.c_2 {
}
