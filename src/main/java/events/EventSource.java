package events;

/**
 * A component that sends the app's events.
 */
public interface EventSource {
}
