/*
 * Base Application that wires process-wide services. Its constructor publishes the static instance
 * and builds the exception handler and the lifecycle wrapper; onCreate then attaches crash
 * reporting, the helper, the start observer and purchase setup. Subclasses supply the purchase
 * configuration and the reporter modules, and may override the factory hooks. The four activity
 * start overrides are gated by UnwantedStartActivityDetector. getInstance, getCache and
 * getApplicationSettings rely on the constructor having run.
 */
package com.zenrolio.foundation.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.webkit.WebView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import e6.ObjectRegistry;

import analytics.CrashReporter;

import appsettings.ApplicationSettings;

import usage.LaunchStatistics;

import java.util.Arrays;
import java.util.List;

import app.logging.AsyncLogger;
import app.logging.CompositeLogger;
import app.logging.ToastLogger;

import app.debugmenu.DebugMenu;

import app.purchase.InAppPurchaseConfig;
import app.purchase.PurchaseManager;
import app.purchase.PurchaseTracking;

import environment.AppEnvironment;

import preferences.ApplicationCache;
import preferences.DefaultCache;

import t4.ServicesInitializer;

import u4.AppHelper;
import u4.AppHelperImpl;

public abstract class ApplicationDelegateBase extends BaseApplication {
    private static ApplicationCache cache;
    private static ApplicationDelegateBase instance;
    private final ExceptionHandler exceptionHandler;
    private final ApplicationLifecycle lifecycle;
    private AppHelperImpl helper;
    private boolean tracingStarted;

    protected ApplicationDelegateBase() {
        ObjectRegistry.register(this);
        // This runs before subclass constructors, so overrides of isMethodTracingEnabled,
        // getTraceFilePath or getTraceBufferSize must not read subclass fields.
        startTracing();
        // Set before the handler and lifecycle are built, so getInstance and getCache work from
        // this point on.
        instance = this;
        // createExceptionHandler is also called before subclass fields are set; the handler starts
        // without a reporter or helper, and onCreate supplies both later.
        exceptionHandler = createExceptionHandler();
        lifecycle = new ApplicationLifecycle();
        ServicesInitializer.initialize();
        log.info("Constructing application");
    }

    public static ApplicationCache getCache() {
        // Created lazily on the first call through the overridable createCache; instance must
        // already be set, or this throws NullPointerException.
        if (cache == null) {
            cache = instance.createCache();
        }
        return cache;
    }

    /**
     * The application's settings, kept in the same preferences file as the application cache.
     */
    public static ApplicationSettings getApplicationSettings() {
        // Each call wraps the private "application_settings" preferences in a new
        // ApplicationSettings object.
        return new ApplicationSettings(instance.getSharedPreferences("application_settings", android.content.Context.MODE_PRIVATE));
    }

    /**
     * The launch statistics; the helper counts the launches in the same preferences file.
     */
    public LaunchStatistics getContainer() {
        return new LaunchStatistics(getSharedPreferences("application_settings", android.content.Context.MODE_PRIVATE));
    }

    public static ApplicationDelegateBase getInstance() {
        if (instance == null) {
            // If no instance exists, the process is killed rather than handing out null.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return instance;
    }

    private void setupCrashReporting() {
        CrashReporter crashReporter;
        // With a valid debug checksum, crashes are also shown as toasts through a composite
        // reporter; otherwise only the asynchronous reporter is used, with createModules given as
        // its module source.
        if (DebugMenu.isChecksumValid) {
            crashReporter = new CompositeLogger(Arrays.asList(new CrashReporter[]{new ToastLogger(this), new AsyncLogger(this::createModules)}));
        } else {
            crashReporter = new AsyncLogger(this::createModules);
        }
        // The handler and AppEnvironment get the same reporter, which getSettings later reads
        // back.
        exceptionHandler.setCrashReporter(crashReporter);
        AppEnvironment.setCrashReporter(crashReporter);
    }

    private void startTracing() {
        if (isMethodTracingEnabled() && !tracingStarted) {
            tracingStarted = true;
            Debug.startMethodTracing(getTraceFilePath(), getTraceBufferSize());
        }
    }

    public void onCreate() {
        log.debug("OnCreate %d", hashCode());
        super.onCreate();
        setupCrashReporting();
        PurchaseTracking.setSource(getVersionName());
        PurchaseTracking.setCampaign(getAppPackageName());
        // The helper must exist before the start observer is added, because that observer calls
        // helper.onAppStarted.
        helper = new AppHelperImpl(createCache(), createHelperFactory());
        setupLifecycleObserver();
        exceptionHandler.setHelper(helper);
        // Web contents debugging needs all three: a debug environment, the subclass flag and an
        // unlocked user.
        if (AppEnvironment.getInstance().isDebug() && isWebDebuggingEnabled() && androidx.core.os.UserManagerCompat.isUserUnlocked(this)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        PurchaseManager.initialize(createConfiguration());
    }

    public void startActivities(Intent[] intents) {
        // A blocked start is dropped silently: nothing is launched and no exception is thrown.
        if (UnwantedStartActivityDetector.getInstance().canStartAll(intents)) {
            super.startActivities(intents);
        }
    }

    public void startActivity(Intent intent) {
        if (UnwantedStartActivityDetector.getInstance().canStart(intent)) {
            super.startActivity(intent);
        }
    }

    public void startActivities(Intent[] intents, Bundle options) {
        if (UnwantedStartActivityDetector.getInstance().canStartAll(intents)) {
            super.startActivities(intents, options);
        }
    }

    public void startActivity(Intent intent, Bundle options) {
        if (UnwantedStartActivityDetector.getInstance().canStart(intent)) {
            super.startActivity(intent, options);
        }
    }

    public static CrashReporter getSettings() {
        return AppEnvironment.getInstance().getCrashReporter();
    }

    private void setupLifecycleObserver() {
        this.lifecycle.addObserver(new DefaultLifecycleObserver() {
            public void onStart(LifecycleOwner owner) {
                ApplicationDelegateBase.this.helper.onAppStarted();
            }
        });
    }

    protected ExceptionHandler createExceptionHandler() {
        return new ExceptionHandler();
    }

    protected ApplicationCache createCache() {
        return new DefaultCache();
    }

    protected abstract InAppPurchaseConfig createConfiguration();

    protected AppHelper.AppHelperFactory createHelperFactory() {
        return new AppHelperImpl.AppHelperFactoryImpl();
    }

    protected abstract List<CrashReporter> createModules();

    public ExceptionHandler getExceptionHandler() {
        return this.exceptionHandler;
    }

    public ApplicationLifecycle getApplicationLifecycle() {
        return this.lifecycle;
    }

    protected int getTraceBufferSize() {
        // 64 MiB, that is 64 × 1024 × 1024 bytes.
        return 67108864;
    }

    protected String getTraceFilePath() {
        return "/sdcard/application.trace";
    }

    public AppHelper getHelper() {
        return this.helper;
    }

    public boolean isMethodTracingEnabled() {
        return false;
    }

    public boolean isWebDebuggingEnabled() {
        return false;
    }
}
