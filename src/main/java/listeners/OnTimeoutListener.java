package listeners;

/**
 * Called when an operation did not end in time.
 */
public interface OnTimeoutListener {
    void onTimeout();
}
