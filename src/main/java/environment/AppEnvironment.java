package environment;

/**
 * The app's shared services; here only the crash-reporting switch.
 */
public final class AppEnvironment {
    private static final AppEnvironment instance = new AppEnvironment();

    private final Settings settings = new Settings();

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return instance;
    }

    public Settings getSettings() {
        return settings;
    }

    public static final class Settings {
        private boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
