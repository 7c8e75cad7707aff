package analytics;

import java.util.List;

/**
 * Supplies the crash reporters that a deferred logger hands its calls to.
 */
public interface LoggerProvider {
    List<CrashReporter> provide();
}
