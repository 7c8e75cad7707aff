/*
 * Builds analytics events from a name and a block that fills a ParamCollector, then passes events,
 * errors and exceptions on to one logger. Each logging call goes through getLogger, so
 * LoggerInitializer creates the logger on first use and later calls reuse it. The $default
 * variants put in a no-op block when bit 2 of the mask is set.
 */
package app.logging;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsEvent;
import analytics.LogParam;
import analytics.UsageLogger;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class Log2 {
    /**
     * Resolved once, on the first getLogger call, rather than when the class loads.
     */
    private static final Lazy loggerLazy = LazyKt.lazy(LoggerInitializer.INSTANCE);

    public static final AnalyticsEvent createEvent(String name, Function1 paramsConfig) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(paramsConfig, "paramsConfig");
        ParamCollector paramCollector = new ParamCollector();
        // The block runs before params are read, so everything it adds to the collector ends up in
        // the event.
        paramsConfig.invoke(paramCollector);
        List<LogParam<? extends Object>> params = paramCollector.getParams();
        AnalyticsEvent logEvent = new AnalyticsEvent(name, (LogParam[]) params.toArray(new LogParam[0]));
        return logEvent;
    }

    public static AnalyticsEvent createEvent$default(String name, Function1 paramsConfig, int mask, Object marker) {
        // Bit 2 marks paramsConfig as left out; with a mask of 2 the event gets no parameters.
        if ((mask & 2) != 0) {
            paramsConfig = EmptyEventParams.INSTANCE;
        }
        return createEvent(name, paramsConfig);
    }

    private static final UsageLogger getLogger() {
        Object value = loggerLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        // The cast needs the object that LoggerInitializer returns to also be a UsageLogger.
        return (UsageLogger) value;
    }

    public static final void logError(String errorId, Throwable error) {
        Intrinsics.checkNotNullParameter(errorId, "errorId");
        Intrinsics.checkNotNullParameter(error, "error");
        getLogger().logError(errorId, error);
    }

    public static final void logEvent(AnalyticsEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        getLogger().logEvent(event);
    }

    public static final void logEventWithParams(String name, Function1 paramsConfig) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(paramsConfig, "paramsConfig");
        logEvent(createEvent(name, paramsConfig));
    }

    public static void logEventWithParams$default(String name, Function1 paramsConfig, int mask, Object marker) {
        if ((mask & 2) != 0) {
            paramsConfig = EmptyLogParams.INSTANCE;
        }
        logEventWithParams(name, paramsConfig);
    }

    public static final void logException(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        getLogger().logException(error);
    }
}
