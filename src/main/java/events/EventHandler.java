package events;

/**
 * A component that handles the app's events.
 */
public interface EventHandler {
}
