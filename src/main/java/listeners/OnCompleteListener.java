package listeners;

/**
 * Called when an operation ends, whatever its outcome.
 */
public interface OnCompleteListener {
    void onComplete();
}
