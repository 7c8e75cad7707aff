package listeners;

/**
 * Called with the error when an operation fails.
 */
public interface OnFailureListener {
    void onFailure(Exception exception);
}
