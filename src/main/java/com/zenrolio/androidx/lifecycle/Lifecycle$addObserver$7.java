package com.zenrolio.androidx.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Forwards each callback to its field of the same name. Every field must be set before its event
 * arrives, or the call throws NullPointerException.
 */
public final class Lifecycle$addObserver$7 implements DefaultLifecycleObserver {
    Function1<LifecycleOwner, Unit> onCreate;
    Function1<LifecycleOwner, Unit> onStart;
    Function1<LifecycleOwner, Unit> onResume;
    Function1<LifecycleOwner, Unit> onPause;
    Function1<LifecycleOwner, Unit> onStop;
    Function1<LifecycleOwner, Unit> onDestroy;

    public void onResume(LifecycleOwner owner) {
        this.onResume.invoke(owner);
    }

    public void onDestroy(LifecycleOwner owner) {
        this.onDestroy.invoke(owner);
    }

    public void onCreate(LifecycleOwner owner) {
        this.onCreate.invoke(owner);
    }

    public void onPause(LifecycleOwner owner) {
        this.onPause.invoke(owner);
    }

    public void onStart(LifecycleOwner owner) {
        this.onStart.invoke(owner);
    }

    public void onStop(LifecycleOwner owner) {
        this.onStop.invoke(owner);
    }
}
