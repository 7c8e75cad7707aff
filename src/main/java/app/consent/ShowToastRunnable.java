/*
 * Shows a toast with a string resource and a duration from the application context when run;
 * ConsentManager posts it to the main looper after a privacy options form error.
 */
package app.consent;

import android.widget.Toast;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

public final class ShowToastRunnable implements Runnable {

    final ApplicationDelegateBase application;

    final int messageResId;

    final int duration;

    public ShowToastRunnable(ApplicationDelegateBase applicationDelegateBase, int messageResId, int duration) {
        this.application = applicationDelegateBase;
        this.messageResId = messageResId;
        this.duration = duration;
    }

    public final void run() {
        Toast.makeText(this.application, this.messageResId, this.duration).show();
    }
}
