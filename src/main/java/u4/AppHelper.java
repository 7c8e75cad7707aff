package u4;

/**
 * Keeps the application's launch statistics: how often it was started and whether it crashed.
 */
public interface AppHelper {
    void onAppStarted();

    void onCrash();

    int getLaunchCount();

    /**
     * Names the cache key under which the launch count is kept.
     */
    interface AppHelperFactory {
        String create();
    }
}
