/*
 * Pairs a parameter name with a value of any type, immutably, for analytics events. The typed
 * factories box primitives, so callers get a LogParam of the wrapper type. toString renders
 * name=value, which is the form AnalyticsEvent prints inside its bracketed list.
 */
package analytics;

/**
 * One named event parameter.
 */
public final class LogParam<T> {
    private final String name;
    private final T value;

    /**
     * Private, so instances come only from the static factories.
     */
    private LogParam(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public static <T> LogParam<T> of(String name, T value) {
        return new LogParam<>(name, value);
    }

    public static LogParam<Integer> ofInt(String name, int value) {
        // The int is autoboxed to Integer, e.g. ofInt("count", 3) prints as count=3.
        return new LogParam<>(name, value);
    }

    public static LogParam<Long> ofLong(String name, long value) {
        return new LogParam<>(name, value);
    }

    public static LogParam<String> ofString(String name, String value) {
        return new LogParam<>(name, value);
    }

    public static LogParam<Boolean> ofBoolean(String name, boolean value) {
        return new LogParam<>(name, value);
    }

    public static LogParam<Float> ofFloat(String name, float value) {
        return new LogParam<>(name, value);
    }

    public static LogParam<Double> ofDouble(String name, double value) {
        return new LogParam<>(name, value);
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    /** The name, for Kotlin's destructuring. */
    public String component1() {
        return name;
    }

    /** The value, for Kotlin's destructuring. */
    public T component2() {
        return value;
    }

    @Override
    public String toString() {
        // A null value prints as the text null, e.g. offer=null.
        return name + "=" + value;
    }
}
