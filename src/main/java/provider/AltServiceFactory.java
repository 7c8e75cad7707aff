/*
 * Singleton factory; get and provideAltService both pass ServiceModule.provideAltService() and a
 * null-return message to c7.e_2.c.
 */
package provider;

public final class AltServiceFactory implements c7.b_2<Service> {
    @Override
    public Service get() {
        return provideAltService();
    }

    public static AltServiceFactory create() {
        return Holder.INSTANCE;
    }

    public static Service provideAltService() {
        return c7.e_2.c(ServiceModule.provideAltService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The JVM initializes Holder once, on first use by create, so every call returns the same
     * instance.
     */
    private static final class Holder {
        private static final AltServiceFactory INSTANCE = new AltServiceFactory();
    }
}
