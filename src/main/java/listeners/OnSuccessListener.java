package listeners;

/**
 * Called with the result when an operation succeeds.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
