/*
 * Registers an observer on an androidx Lifecycle that fires at most once. On the first lifecycle
 * event whose callback is non-null, it unregisters itself and runs that callback; events with a
 * null callback are ignored. doOnDestroy builds on observeEvents with only the destroy slot
 * filled, so its action runs once when the lifecycle is destroyed. A caller can cancel before that
 * by removing the returned observer.
 */
package com.zenrolio.androidx.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class Lifecycle {
    // The observer removes itself before the first callback that is set runs.
    private static LifecycleObserver observeEvents(androidx.lifecycle.Lifecycle this_observeEvents, Function1<? super LifecycleOwner, Unit> onCreate, final Function1<? super LifecycleOwner, Unit> onResume, final Function1<? super LifecycleOwner, Unit> onPause, final Function1<? super LifecycleOwner, Unit> onStart, final Function1<? super LifecycleOwner, Unit> onStop, final Function1<? super LifecycleOwner, Unit> onDestroy) {
        final androidx.lifecycle.Lifecycle this_observeEvents2 = this_observeEvents;
        final Function1<? super LifecycleOwner, Unit> function1 = onCreate;
        // The parameters come in the order onCreate, onResume, onPause, onStart, onStop,
        // onDestroy, which is not lifecycle order, so positional callers must follow it; each one
        // is captured into the matching callback below.
        final Function1<? super LifecycleOwner, Unit> function12 = onStart;
        final Function1<? super LifecycleOwner, Unit> function13 = onResume;
        final Function1<? super LifecycleOwner, Unit> function14 = onPause;
        final Function1<? super LifecycleOwner, Unit> function15 = onStop;
        final Function1<? super LifecycleOwner, Unit> function16 = onDestroy;
        DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
            public void onCreate(LifecycleOwner owner) {
                Function1<? super LifecycleOwner, Unit> action = function1;
                if (action != null) {
                    // Removing before invoking means that an action which throws, or which
                    // triggers further lifecycle events, still cannot reach this observer a second
                    // time.
                    this_observeEvents2.removeObserver(this);
                    action.invoke(owner);
                }
            }

            public void onStart(LifecycleOwner owner) {
                Function1<? super LifecycleOwner, Unit> action = function12;
                if (action != null) {
                    this_observeEvents2.removeObserver(this);
                    action.invoke(owner);
                }
            }

            public void onResume(LifecycleOwner owner) {
                Function1<? super LifecycleOwner, Unit> action = function13;
                if (action != null) {
                    this_observeEvents2.removeObserver(this);
                    action.invoke(owner);
                }
            }

            public void onPause(LifecycleOwner owner) {
                Function1<? super LifecycleOwner, Unit> action = function14;
                if (action != null) {
                    this_observeEvents2.removeObserver(this);
                    action.invoke(owner);
                }
            }

            public void onStop(LifecycleOwner owner) {
                Function1<? super LifecycleOwner, Unit> action = function15;
                if (action != null) {
                    this_observeEvents2.removeObserver(this);
                    action.invoke(owner);
                }
            }

            public void onDestroy(LifecycleOwner owner) {
                Function1<? super LifecycleOwner, Unit> action = function16;
                if (action != null) {
                    this_observeEvents2.removeObserver(this);
                    action.invoke(owner);
                }
            }
        };
        // Adding to an androidx Lifecycle brings the observer up to the current state at once, so
        // a set create, start or resume action can fire and unregister during this call.
        this_observeEvents.addObserver(observer);
        // Returned so the caller can remove the observer before any set event arrives.
        return observer;
    }

    public static final LifecycleObserver doOnDestroy(androidx.lifecycle.Lifecycle lifecycle, Function1<? super LifecycleOwner, Unit> action) {
        androidx.lifecycle.Lifecycle this_doOnDestroy = lifecycle;
        Function1<? super LifecycleOwner, Unit> action2 = action;
        // The five nulls fill the create, resume, pause, start and stop slots, which leaves
        // destroy as the only event that acts.
        return observeEvents(this_doOnDestroy, null, null, null, null, null, action2);
    }
}
