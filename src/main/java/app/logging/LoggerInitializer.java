/*
 * Supplies the value for Log2's lazy logger: the lazy value calls it on first use, and it returns
 * the settings object of the AppEnvironment singleton as a CrashReporter.
 */
package app.logging;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import environment.AppEnvironment;

import analytics.CrashReporter;

final class LoggerInitializer extends Lambda<CrashReporter> implements Function0<CrashReporter> {
    public static final LoggerInitializer INSTANCE = new LoggerInitializer();

    LoggerInitializer() {
        super(0);
    }

    @Override // functions.Function0
    public final CrashReporter invoke() {
        return AppEnvironment.getInstance().getSettings();
    }
}
