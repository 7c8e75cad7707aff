package e6;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of shared objects, looked up by their class. A later registration of the
 * same class replaces the earlier one.
 */
public final class ObjectRegistry {
    private static final Map<Class<?>, Object> objects = new ConcurrentHashMap<>();

    private ObjectRegistry() {
    }

    public static void register(Object object) {
        objects.put(object.getClass(), object);
    }

    public static <T> T get(Class<T> type) {
        return type.cast(objects.get(type));
    }
}
