package com.zenrolio.androidx.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

import sf.Unit;

/**
 * Forwards each callback to its field: a to onResume, b to onDestroy, c to onCreate, f to onPause,
 * h to onStart, o to onStop. Every field must be set before its event arrives, or the call throws
 * NullPointerException.
 */
public final class Lifecycle$addObserver$7 implements DefaultLifecycleObserver {
    Function1<LifecycleOwner, Unit> onCreate;
    Function1<LifecycleOwner, Unit> onStart;
    Function1<LifecycleOwner, Unit> onResume;
    Function1<LifecycleOwner, Unit> onPause;
    Function1<LifecycleOwner, Unit> onStop;
    Function1<LifecycleOwner, Unit> onDestroy;

    public void a(LifecycleOwner owner) {
        this.onResume.invoke(owner);
    }

    public void b(LifecycleOwner owner) {
        this.onDestroy.invoke(owner);
    }

    public void c(LifecycleOwner owner) {
        this.onCreate.invoke(owner);
    }

    public void f(LifecycleOwner owner) {
        this.onPause.invoke(owner);
    }

    public void h(LifecycleOwner owner) {
        this.onStart.invoke(owner);
    }

    public void o(LifecycleOwner owner) {
        this.onStop.invoke(owner);
    }
}
