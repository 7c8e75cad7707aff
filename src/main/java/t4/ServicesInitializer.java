package t4;

/**
 * Called first thing as the application is constructed, before any service is used. The app's
 * services (ServiceLocator, AppEnvironment, the caches) are made on first use, so nothing needs
 * preparing here yet.
 */
public final class ServicesInitializer {
    private ServicesInitializer() {
    }

    public static void initialize() {
    }
}
