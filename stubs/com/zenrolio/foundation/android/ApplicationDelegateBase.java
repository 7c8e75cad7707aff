/* Interim smallest form of the project's ApplicationDelegateBase (src/main/java, owned by the
   foundation area, not yet in the build): only what the reminders area calls. Drop this file when
   the real class is brought in. The feedback area adds getApplicationSettings and getContainer,
   which the real class needs too (rating rules, settings). The ads area adds getApplicationLifecycle
   and getSettings, as the real class has them. */
package com.zenrolio.foundation.android;

import android.app.Application;
import android.content.Context;

import analytics.CrashReporter;
import appsettings.ApplicationSettings;
import environment.AppEnvironment;
import usage.LaunchStatistics;

public abstract class ApplicationDelegateBase extends Application {
    private static ApplicationDelegateBase instance;
    private ApplicationLifecycle lifecycle;

    protected ApplicationDelegateBase() {
        instance = this;
    }

    public static ApplicationDelegateBase getInstance() {
        return instance;
    }

    /**
     * The application's settings, in the "application_settings" preferences file.
     */
    public static ApplicationSettings getApplicationSettings() {
        return new ApplicationSettings(instance.getSharedPreferences("application_settings", Context.MODE_PRIVATE));
    }

    /**
     * The launch statistics, kept with the application's settings.
     */
    public LaunchStatistics getContainer() {
        return new LaunchStatistics(getSharedPreferences("application_settings", Context.MODE_PRIVATE));
    }

    public ApplicationLifecycle getApplicationLifecycle() {
        if (lifecycle == null) {
            lifecycle = new ApplicationLifecycle();
        }
        return lifecycle;
    }

    public static CrashReporter getSettings() {
        return AppEnvironment.getInstance().getCrashReporter();
    }
}
