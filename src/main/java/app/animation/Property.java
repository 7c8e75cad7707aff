package app.animation;

/**
 * A named animatable property of a value type.
 */
public abstract class Property<T, V> {
}
