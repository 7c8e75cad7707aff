package logging;

import java.lang.reflect.InvocationTargetException;

/**
 * Finds the exception that a wrapper (a reflective call or a RuntimeException around a cause)
 * stands for.
 */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    public static Throwable unwrap(Throwable throwable) {
        Throwable current = throwable;
        while (current != null && current.getCause() != null && current.getCause() != current
                && (current instanceof InvocationTargetException || current.getClass() == RuntimeException.class)) {
            current = current.getCause();
        }
        return current;
    }
}
