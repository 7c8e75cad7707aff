package com.zenrolio.foundation.android;

import java.util.ArrayList;
import java.util.List;

import analytics.CrashReporter;
import app.purchase.InAppPurchaseConfig;
import app.purchase.PurchaseManager;
import tracking.DefaultTracker;

/**
 * The application of the tests that do not run the app's own DiaryApplication: the log tracker, the
 * default purchase config, and an exception handler without the app's nested main loop (which
 * would block Robolectric's paused main looper). Robolectric makes a new application per test in
 * one JVM: each starts without a purchase manager.
 */
public class TestApplicationBase extends ApplicationDelegateBase {
    @Override
    public void onCreate() {
        PurchaseManager.setInstance(null);
        super.onCreate();
    }

    @Override
    protected ExceptionHandler createExceptionHandler() {
        return new ExceptionHandler() {
            @Override
            protected void startLooperOnMain() {
            }
        };
    }

    @Override
    protected InAppPurchaseConfig createConfiguration() {
        return InAppPurchaseConfig.defaultConfig;
    }

    @Override
    protected List<CrashReporter> createModules() {
        List<CrashReporter> modules = new ArrayList<>();
        modules.add(new DefaultTracker());
        return modules;
    }
}
