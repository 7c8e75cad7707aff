/*
 * Holds the immutable settings (log level, event filter, analytics and crash flags) that
 * AppCenterTracker reads once in its constructor. Instances come only from Builder.build. It fills
 * in log level 7, the base logger's default event filter and analytics on, and picks the crash
 * flag from the environment's debug mode. A shared default built the same way at class load is
 * returned by getDefault and by Companion.getDefault.
 */
package app.analytics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import logging.BaseAnalyticsLogger;
import logging.EventFilter;

import environment.AppEnvironment;

/**
 * Конфигурация аналитики, краш-репортинга и интеграции с AppCenter
 */
public final class AnalyticsConfig {

    public static final Companion Companion = new Companion(null);
    /**
     * Built during class initialization, so the debug flag is read from AppEnvironment once, when
     * this class first loads; later changes to that flag do not reach the default.
     */
    private static final AnalyticsConfig DEFAULT = new AnalyticsConfig.Builder().build();
    private final boolean analyticsEnabled;
    private final boolean crashesEnabled;
    private final EventFilter eventFilter;
    private final int logLevel;

    public static final class Builder {
        private boolean analyticsEnabled;
        private final boolean serviceFlag;
        private EventFilter eventFilter = BaseAnalyticsLogger.DEFAULT_EVENT_FILTER;
        private int logLevel = 7;
        private boolean crashesDefault = true;
        private boolean crashesOverride;

        public Builder() {
            AppEnvironment serviceLocator = AppEnvironment.getInstance();
            this.serviceFlag = serviceLocator.isDebugMode();
            this.analyticsEnabled = true;
        }

        public final AnalyticsConfig build() {
            Companion companion = AnalyticsConfig.Companion;
            int i = this.logLevel;
            EventFilter filter = this.eventFilter;
            boolean z = this.serviceFlag;
            boolean z2 = this.crashesDefault;
            // Debug mode selects crashesOverride (false, as nothing here sets it) instead of
            // crashesDefault (true): debug true gives crashesEnabled false, and debug false gives
            // crashesEnabled true.
            if (z) {
                z2 = this.crashesOverride;
            }
            return new AnalyticsConfig(i, filter, z2, this.analyticsEnabled, null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AnalyticsConfig getDefault() {
            return AnalyticsConfig.getDefault();
        }
    }

    private AnalyticsConfig(int i, EventFilter filter, boolean z, boolean z2) {
        this.logLevel = i;
        this.eventFilter = filter;
        this.crashesEnabled = z;
        this.analyticsEnabled = z2;
    }

    public final EventFilter getEventFilter() {
        return this.eventFilter;
    }

    public final int getLogLevel() {
        return this.logLevel;
    }

    public final boolean getAnalyticsEnabled() {
        return this.analyticsEnabled;
    }

    public final boolean getCrashesEnabled() {
        return this.crashesEnabled;
    }

    /**
     * The marker argument is ignored; this public form only forwards to the private constructor.
     */
    public AnalyticsConfig(int i, EventFilter filter, boolean z, boolean z2, DefaultConstructorMarker marker) {
        this(i, filter, z, z2);
    }

    public static final AnalyticsConfig getDefault() {
        return DEFAULT;
    }
}
