/*
 * Wraps the process-wide androidx lifecycle and logs its visibility and foreground transitions.
 * Callers can register observers from any thread, because the registration is moved onto the main
 * thread. It also reports whether the process is started or resumed.
 */
package com.zenrolio.foundation.android;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import logging.Logger;
import logging.LoggerFactory;

public class ApplicationLifecycle {
    private static Logger log = LoggerFactory.getLogger(ApplicationLifecycle.class.getSimpleName());
    private final Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();

    ApplicationLifecycle() {
        // Registered directly, without the main-thread hop, so this constructor must run on the
        // main thread.
        this.lifecycle.addObserver(new DefaultLifecycleObserver() {
            public void onStart(LifecycleOwner owner) {
                ApplicationLifecycle.log.info("application is %s", "visible");
            }

            public void onStop(LifecycleOwner owner) {
                ApplicationLifecycle.log.info("application is %s", "invisible");
            }

            public void onResume(LifecycleOwner owner) {
                ApplicationLifecycle.log.info("application is in %s", "foreground");
            }

            public void onPause(LifecycleOwner owner) {
                ApplicationLifecycle.log.info("application is in %s", "background");
            }
        });
    }

    private void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // Off the main thread the registration is posted, so addObserver returns before the
            // observer is attached; the observer is still brought up to the current state once it
            // is attached.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private void addObserverNow(LifecycleObserver observer) {
        this.lifecycle.addObserver(observer);
    }

    public void addObserver(LifecycleObserver observer) {
        final LifecycleObserver lifecycleObserver = observer;
        runOnMainThread(new Runnable() {
            public void run() {
                ApplicationLifecycle.this.addObserverNow(lifecycleObserver);
            }
        });
    }

    public boolean isResumed() {
        // True only in RESUMED, the highest state; isStarted also accepts RESUMED.
        return this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public boolean isStarted() {
        return this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
