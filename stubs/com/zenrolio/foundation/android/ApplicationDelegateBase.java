/* Interim smallest form of the project's ApplicationDelegateBase (src/main/java, owned by the
   foundation area, not yet in the build): only what the reminders area calls. Drop this file when
   the real class is brought in. */
package com.zenrolio.foundation.android;

import android.app.Application;

public abstract class ApplicationDelegateBase extends Application {
    private static ApplicationDelegateBase instance;

    protected ApplicationDelegateBase() {
        instance = this;
    }

    public static ApplicationDelegateBase getInstance() {
        return instance;
    }
}
