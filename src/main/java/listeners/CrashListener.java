package listeners;

/**
 * Called when the application is about to crash.
 */
public interface CrashListener {
    void onCrash();
}
