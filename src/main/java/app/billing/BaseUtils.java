package app.billing;

/**
 * Base of the static helper classes.
 */
public abstract class BaseUtils {
}
