package logging;

/**
 * Hands out the tagged loggers.
 */
public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }
}
