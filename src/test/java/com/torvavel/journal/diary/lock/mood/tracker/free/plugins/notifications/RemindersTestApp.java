package com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import analytics.CrashReporter;
import app.purchase.InAppPurchaseConfig;
import app.purchase.PurchaseManager;

/**
 * The application for this area's tests until DiaryApplication is in the build. Its exception
 * handler does not run the nested main loop (the app's does), which would block Robolectric's
 * paused main looper.
 */
public class RemindersTestApp extends ApplicationDelegateBase {
    @Override
    protected ExceptionHandler createExceptionHandler() {
        return new ExceptionHandler() {
            @Override
            protected void startLooperOnMain() {
            }
        };
    }

    /** Robolectric makes a new application per test in one JVM: each starts without a purchase manager. */
    @Override
    public void onCreate() {
        PurchaseManager.setInstance(null);
        super.onCreate();
    }

    @Override
    protected InAppPurchaseConfig createConfiguration() {
        return InAppPurchaseConfig.defaultConfig;
    }

    @Override
    protected List<CrashReporter> createModules() {
        return new ArrayList<>();
    }
}
