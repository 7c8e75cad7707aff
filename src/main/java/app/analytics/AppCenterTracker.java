/*
 * Sends analytics events and error reports to the AppCenter Analytics and Crashes services, gated
 * by the flags of an AnalyticsConfig. The constructor applies the log level and initializes with
 * the application and API key. It registers each service the config enables, but only when the
 * check that follows returns true. The resulting flags make each tracking method return early for
 * a service that was not registered, so if that check fails nothing is ever sent.
 */
package app.analytics;

import android.content.Context;

import com.zenrolio.foundation.android.ZenrolioExceptionHandler;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import appcontext.ContextUtils;
import logging.BaseAnalyticsLogger;
import logging.LogEvent;
import logging.LogParam;
import logparams.LogParamUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import lh.k_2;
import lh.o_2;

import pg.p_2;
import pg.v_2;

import qg.k0_2;

/**
 * Интеграция с AppCenter аналитикой и краш-репортингом
 */
public final class AppCenterTracker extends BaseAnalyticsLogger {
    private boolean analyticsEnabled;
    private boolean crashesEnabled;

    public AppCenterTracker(Context context, String apiKey, AnalyticsConfig config) {
        cd.b_2.v(config.getLogLevel());
        cd.b_2.i(ContextUtils.getApplication(context), apiKey);
        if (cd.b_2.q()) {
            if (config.getAnalyticsEnabled()) {
                cd.b_2.w(Analytics.class);
                analyticsEnabled = true;
            }
            if (config.getCrashesEnabled()) {
                cd.b_2.w(Crashes.class);
                crashesEnabled = true;
            }
        }

        // Runs whatever the start-up outcome, so the event filter is set even when no service was
        // registered.
        setEventFilter(config.getEventFilter());
    }

    public AppCenterTracker(Context context, String apiKey, AnalyticsConfig analyticsConfig, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 4 of mask marks the config argument as omitted, and the shared default config
        // replaces it; with mask 0 the given config is used as is.
        this(context, apiKey, (mask & 4) != 0 ? AnalyticsConfig.Companion.getDefault() : analyticsConfig);
    }

    @Override
    public void trackError(String errorId, Throwable throwable) {
        if (!crashesEnabled) {
            return;
        }
        // The error id travels as a single "errorId" property alongside the reported throwable.
        Map map = k0_2.e(v_2.a("errorId", errorId));
        Crashes.trackError(ZenrolioExceptionHandler.fixDynamiteStackTrace(throwable), map, null);
    }

    @Override
    public void trackException(Throwable throwable) {
        if (!crashesEnabled) {
            return;
        }
        Crashes.trackError(ZenrolioExceptionHandler.filterStackTrace(throwable));
    }

    @Override
    protected void trackEvent(LogEvent event) {
        if (!analyticsEnabled) {
            return;
        }
        String name = event.getName();
        String trimmedName = o_2.K0(name).toString();
        String underscored_name = new k_2(" ").d(trimmedName, "_");
        LogParam[] parameters = event.getParameters();
        int capacity = ih.j_2.c(k0_2.d(parameters.length), 16);
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        // The LinkedHashMap keeps the parameters in their original order. If two parameters share
        // a key, the later value replaces the earlier one. Each value is sent as its toString
        // text.
        for (LogParam parameter : parameters) {
            p_2 pair = v_2.a(LogParamUtils.getKey(parameter), LogParamUtils.getValue(parameter).toString());
            linkedHashMap.put(pair.d(), pair.e());
        }
        Analytics.trackEvent(underscored_name, linkedHashMap);
    }
}
