/*
 * Base Application that passes configuration changes and low-memory events on to a list of
 * ComponentCallbacks, logs low-memory and termination events, and reads the app's package name and
 * version name from the package manager.
 */
package com.zenrolio.foundation.android;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import java.util.LinkedList;
import java.util.List;

import logging.Logger;
import logging.LoggerFactory;

abstract class BaseApplication extends Application {
    /**
     * Walked in insertion order on each configuration change and low-memory event.
     */
    private final List<ComponentCallbacks> callbacks = new LinkedList<>();
    protected static Logger log;

    protected BaseApplication() {
        // Each construction reassigns the static logger and names it after the concrete subclass.
        log = LoggerFactory.getLogger(getClass().getSimpleName());
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ComponentCallbacks callbacks : this.callbacks) {
            callbacks.onConfigurationChanged(newConfig);
        }
    }

    public void onLowMemory() {
        log.info("OnLowMemory %d", hashCode());
        super.onLowMemory();
        for (ComponentCallbacks callbacks : this.callbacks) {
            callbacks.onLowMemory();
        }
    }

    public void onTerminate() {
        log.debug("OnTerminate %d", hashCode());
        super.onTerminate();
    }

    protected String getAppPackageName() {
        return getPackageName();
    }

    private PackageInfo loadPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On lookup failure an empty PackageInfo is returned, so getVersionName yields null
            // instead of throwing.
            return new PackageInfo();
        }
    }

    public String getVersionName() {
        return loadPackageInfo().versionName;
    }
}
