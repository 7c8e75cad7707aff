/*
 * Forwards analytics events and errors to App Center. The constructor sets the log level,
 * configures the SDK with the application instance and key, and starts Analytics, and also Crashes
 * when not in test mode. Events from handleEvent are tracked by name with their parameters as a
 * string map. logError and logException report throwables only when Crashes was started.
 */
package analytics;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.ExceptionHandler;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import environment.AppEnvironment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsEvent;
import analytics.DefaultSettings;
import analytics.SamplingPolicy;

import java.util.Collections;
import java.util.Map;

import app.logging.BaseParamLogger;

public final class AppCenterTracker extends BaseParamLogger {
    /**
     * True only once Crashes has started. It stays false when App Center is unconfigured or in
     * test mode, and then both error methods drop their input.
     */
    private boolean crashesEnabled;

    public AppCenterTracker(String apiKey, SamplingPolicy eventFilter, int level) {
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(eventFilter, "eventFilter");
        AppCenter.setLogLevel(level);
        AppCenter.configure(ApplicationDelegateBase.getInstance(), apiKey);
        // Nothing is registered when AppCenter is not configured. The event filter is still set below.
        if (AppCenter.isConfigured()) {
            AppCenter.start(Analytics.class);
            if (!AppEnvironment.getInstance().isTestMode()) {
                AppCenter.start(Crashes.class);
                crashesEnabled = true;
            }
        }
        setEventFilter(eventFilter);
    }

    // Bit 2 of flags selects the default event filter, bit 4 the default log level.
    public AppCenterTracker(String apiKey, SamplingPolicy eventFilter, int level, int flags, DefaultConstructorMarker marker) {
        this(apiKey, (flags & 2) != 0 ? checked(DefaultSettings.LOG_ALL, "LOG_ALL") : eventFilter, (flags & 4) != 0 ? 8 : level);
    }

    /**
     * Flags 6 sets both bits, so the null filter becomes DefaultSettings.LOG_ALL and level 0
     * becomes 8.
     */
    public AppCenterTracker(String apiKey) {
        this(apiKey, null, 0, 6, null);
    }

    /**
     * Flags 4 sets only the level bit, so the given filter is kept and the level becomes 8.
     */
    public AppCenterTracker(String apiKey, SamplingPolicy eventFilter) {
        this(apiKey, eventFilter, 0, 4, null);
    }

    /**
     * Fails fast if the default filter constant is null, then returns it unchanged.
     */
    private static <T> T checked(T value, String name) {
        Intrinsics.checkNotNullExpressionValue(value, name);
        return value;
    }

    // Spaces in the event name are replaced by underscores.
    private final void trackEvent(String name, Map<String, String> map) {
        Analytics.trackEvent(name.replace(" ", "_"), map);
    }

    @Override
    protected void handleEvent(AnalyticsEvent event) {
        // A null event is ignored. Otherwise both the name and the inherited toStringMap result
        // must be non-null before tracking.
        if (event != null) {
            String name = event.getName();
            Intrinsics.checkNotNullExpressionValue(name, "it.name");
            Map<String, String> map = toStringMap(event.getParameters());
            Intrinsics.checkNotNullExpressionValue(map, "mapFrom(it.parameters)");
            trackEvent(name, map);
        }
    }

    @Override
    public void logError(String errorId, Throwable info) {
        if (crashesEnabled) {
            // A null errorId is sent as the text (null), so the map always holds exactly one
            // errorId entry.
            Map<String, String> map = Collections.singletonMap("errorId", errorId == null ? "(null)" : errorId);
            Crashes.trackError(ExceptionHandler.fixDynamiteStackTrace(info), map, null);
        }
    }

    @Override
    public void logException(Throwable info) {
        if (crashesEnabled) {
            Crashes.trackError(ExceptionHandler.normalizeException(info));
        }
    }
}
