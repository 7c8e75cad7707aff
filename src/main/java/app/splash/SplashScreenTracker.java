/*
 * Measures how long the splash screen stays up and logs the duration as buckets. start first
 * reports any time left persisted by an earlier run, then resets the timer and logs a start event;
 * setVisible updates the elapsed time and persists it only while visible and past 3000 ms;
 * reportFinish logs once and wipes the stored value. A value still stored at the next start
 * therefore marks a splash that ended without its finish report.
 */
package app.splash;

import android.content.SharedPreferences;

import logging.EventLogger;
import app.logging.ParamBuilder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SplashScreenTracker {
    private final SharedPreferences prefs;
    /**
     * Nothing in this class sets it back to true, so once cleared both reports stay off for the
     * rest of the instance's life.
     */
    private boolean shouldReport = true;
    private long startTime;
    private long splashTime;
    private boolean finishReported;
    private boolean isVisible;

    public SplashScreenTracker(SharedPreferences prefs) { Intrinsics.checkNotNullParameter(prefs, "prefs"); this.prefs = prefs; }

    private final void updateSplashTime() {
        long time = System.currentTimeMillis() - startTime;
        // Elapsed time that does not exceed the last recorded value, for example two calls in the
        // same millisecond, disables reporting and wipes stored data.
        if (time > splashTime) { splashTime = time; persistSplashTime(); }
        else { shouldReport = false; clearPrefs(); }
    }

    private final void clearPrefs() {
        // clear removes every key in this SharedPreferences, not only splashTime.
        SharedPreferences.Editor e = prefs.edit(); e.clear(); e.apply();
    }

    private final void saveSplashTime() {
        SharedPreferences.Editor e = prefs.edit(); e.putLong("splashTime", splashTime); e.apply();
    }

    private final void reportUnfinishedSplash() {
        // The -1 default marks a missing value, and the positive check skips it.
        long time = prefs.getLong("splashTime", -1L);
        if (time > 0L && shouldReport) {
            EventLogger.logEvent("SplashScreenProblemReport", new Function1<ParamBuilder, Unit>() {
                @Override public Unit invoke(ParamBuilder params) {
                    Intrinsics.checkNotNullParameter(params, "$this$logEvent");
                    params.addParam(params.stringParam("type", bucketDuration(time)));
                    params.addParam(params.stringParam("time", String.valueOf(time)));
                    return Unit.INSTANCE;
                }
            });
            clearPrefs();
        }
    }

    /**
     * Example: visible at 3500 ms saves 3500; at 2500 ms, or while hidden, the stored value is
     * cleared instead.
     */
    private final void persistSplashTime() { if (!isVisible || splashTime <= 3000L) clearPrefs(); else saveSplashTime(); }

    public final void setVisible(boolean visible) { isVisible = visible; updateSplashTime(); }

    public final void reportFinish() {
        if (!finishReported && shouldReport) {
            finishReported = true;
            EventLogger.logEvent("SplashScreenFinish", new Function1<ParamBuilder, Unit>() {
                @Override public Unit invoke(ParamBuilder params) {
                    Intrinsics.checkNotNullParameter(params, "$this$logEvent");
                    params.addParam(params.stringParam("type", bucketDuration(splashTime)));
                    params.addParam(params.stringParam("time", String.valueOf(splashTime)));
                    return Unit.INSTANCE;
                }
            });
            clearPrefs();
        }
    }

    public final void start() {
        // Runs before splashTime and startTime are reset, so it sees only what an earlier run
        // stored.
        reportUnfinishedSplash();
        // finishReported and shouldReport are not reset here, so a second start on the same
        // instance cannot produce another finish event.
        splashTime = 0L;
        startTime = System.currentTimeMillis();
        EventLogger.logEvent("SplashScreenStart");
    }

    private final String bucketDuration(long ms) {
        if (ms < 0L) throw new IllegalArgumentException("time can't be negative");
        // Each bucket includes its upper bound: 500 gives 0-500ms, 1200 gives 1001-1500ms, 3000
        // gives 2001-3000ms, and anything over 60000 gives 1min+.
        return ms <= 500L ? "0-500ms" : ms <= 1000L ? "501-1000ms" : ms <= 1500L ? "1001-1500ms" :
               ms <= 2000L ? "1501-2000ms" : ms <= 3000L ? "2001-3000ms" : ms <= 4000L ? "3001-4000ms" :
               ms <= 5000L ? "4001-5000ms" : ms <= 6000L ? "5001-6000ms" : ms <= 7000L ? "6001-7000ms" :
               ms <= 8000L ? "7001-8000ms" : ms <= 9000L ? "8001-9000ms" : ms <= 10000L ? "9001-10000ms" :
               ms <= 15000L ? "10001-15000ms" : ms <= 20000L ? "15001-20000ms" : ms <= 30000L ? "20001-30000ms" :
               ms <= 60000L ? "30001-60000ms" : "1min+";
    }
}
