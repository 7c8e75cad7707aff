/*
 * Keeps launch statistics in the application cache. The launch-count key comes from the factory
 * once, at construction, while the crash flag uses a fixed key.
 */
package u4;

import preferences.ApplicationCache;

/**
 * Counts application starts in the application cache and records a crash there.
 */
public class AppHelperImpl implements AppHelper {
    private static final String KEY_CRASHED = "APP_CRASHED";
    private final ApplicationCache cache;
    private final String launchCountKey;

    public AppHelperImpl(ApplicationCache cache, AppHelperFactory factory) {
        this.cache = cache;
        this.launchCountKey = factory.create();
    }

    @Override
    public void onAppStarted() {
        // The count is read and then written; with nothing stored it reads as 0, so the first
        // start stores 1.
        cache.setInt(launchCountKey, getLaunchCount() + 1);
    }

    @Override
    public void onCrash() {
        cache.setBoolean(KEY_CRASHED, true);
    }

    @Override
    public int getLaunchCount() {
        return cache.getInt(launchCountKey, 0);
    }

    public static class AppHelperFactoryImpl implements AppHelperFactory {
        @Override
        public String create() {
            return "APP_LAUNCH_COUNT";
        }
    }
}
