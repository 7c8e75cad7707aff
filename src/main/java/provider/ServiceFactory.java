/*
 * Singleton factory; get and provideService both pass ServiceModule.provideService() and a
 * null-return message to c7.e_2.c.
 */
package provider;

public final class ServiceFactory implements c7.b_2<Service> {
    @Override
    public Service get() {
        return provideService();
    }

    public static ServiceFactory create() {
        return Holder.INSTANCE;
    }

    public static Service provideService() {
        return c7.e_2.c(ServiceModule.provideService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The JVM initializes Holder once, on first use by create, so every call returns the same
     * instance.
     */
    private static final class Holder {
        private static final ServiceFactory INSTANCE = new ServiceFactory();
    }
}
