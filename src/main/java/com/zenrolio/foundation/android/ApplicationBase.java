/*
 * Base application that logs low-memory and terminate events. After the framework has handled
 * them, it relays configuration changes and low-memory warnings to its own list of component
 * callbacks. It also reads the app's version name from the package manager, falling back to an
 * empty package record when the lookup fails.
 */
package com.zenrolio.foundation.android;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import logging.Logger;
import logging.LoggerFactory;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

abstract class ApplicationBase extends Application {
    protected static Logger logger;
    private final List<ComponentCallbacks> callbacks = new LinkedList();

    protected ApplicationBase() {
        // The logger is static yet reassigned by each constructed instance, and it is named after
        // the concrete subclass.
        logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
    }

    private PackageInfo getPackageInfo2() {
        PackageInfo packageInfo;
        try {
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty PackageInfo has a null versionName, so getVersionName returns null rather
            // than throwing.
            packageInfo = new PackageInfo();
        }

        return packageInfo;
    }

    protected String getAppPackageName() {
        return this.getPackageName();
    }

    public String getVersionName() {
        return this.getPackageInfo2().versionName;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Iterator iterator = this.callbacks.iterator();

        while(iterator.hasNext()) {
            ComponentCallbacks c = (ComponentCallbacks)iterator.next();
            c.onConfigurationChanged(newConfig);
        }

    }

    public void onLowMemory() {
        // The hash code tells application instances apart in the log.
        logger.info("OnLowMemory %d", this.hashCode());
        super.onLowMemory();
        Iterator iterator = this.callbacks.iterator();

        while(iterator.hasNext()) {
            ComponentCallbacks c = (ComponentCallbacks)iterator.next();
            c.onLowMemory();
        }

    }

    public void onTerminate() {
        logger.debug("OnTerminate %d", this.hashCode());
        super.onTerminate();
    }
}
