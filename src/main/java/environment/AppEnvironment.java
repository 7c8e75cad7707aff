package environment;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import analytics.CrashReporter;
import analytics.UsageLogger;

/**
 * The application's environment: its crash reporter (which also serves as its usage logger and its
 * settings object) and the build and thread facts the code asks about.
 */
public final class AppEnvironment {
    public static final AppEnvironment instance = new AppEnvironment();
    private final ScreenLogger screenLogger = new ScreenLogger();

    private static volatile CrashReporter crashReporter;

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return instance;
    }

    public static void setCrashReporter(CrashReporter reporter) {
        crashReporter = reporter;
    }

    /**
     * The reporter the application delegate set up; null before it did.
     */
    public CrashReporter getCrashReporter() {
        return crashReporter;
    }

    public CrashReporter getSettings() {
        return crashReporter;
    }

    /**
     * The settings object as a usage logger; the cast throws when the reporter isn't one.
     */
    public UsageLogger getUsageLogger() {
        return (UsageLogger) crashReporter;
    }

    public ScreenLogger getScreenLogger() {
        return screenLogger;
    }

    public UsageLogger getLogger() {
        return getUsageLogger();
    }

    /**
     * True when the application is debuggable.
     */
    public boolean isDebug() {
        Application application = currentApplication();
        return application != null && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isDebugMode() {
        return isDebug();
    }

    public boolean isDebugBuild() {
        return isDebug();
    }

    /**
     * True when the process runs in a test harness.
     */
    public boolean isTestMode() {
        return ActivityManager.isRunningInTestHarness();
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
