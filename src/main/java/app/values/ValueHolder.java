/*
 * Describes a typed value holder that reports its value, the value's class and an integer code,
 * and can be reset.
 */
package app.values;

public interface ValueHolder<Z> {

	void reset();

	int getCode();

	Class<Z> getValueType();

	Z get();

}
