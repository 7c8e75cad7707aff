/*
 * Holds an event name with its parameters in call order, and prints both for logs.
 */
package analytics;

import java.util.Arrays;

/**
 * A named analytics event with its parameters in the order given.
 */
public class AnalyticsEvent {
    private final String name;
    private final LogParam<?>[] parameters;

    public AnalyticsEvent(String name, LogParam<?>... parameters) {
        this.name = name;
        // An explicit null array becomes an empty one, so getParameters never returns null and
        // such an event prints as its bare name.
        this.parameters = parameters == null ? new LogParam<?>[0] : parameters;
    }

    public String getName() {
        return name;
    }

    public LogParam<?>[] getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        return parameters.length == 0 ? name : name + " " + Arrays.toString(parameters);
    }
}
