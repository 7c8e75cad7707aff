package app.viewbinding;

import androidx.lifecycle.LifecycleOwner;

import app.threading.ThreadUtils;

import bh.l_2;

import com.zenrolio.androidx.lifecycle.Lifecycle;

import fh.d_2;

import jh.j_2;

import pg.f0_2;

public abstract class ViewBindingProperty<R, T extends m1.a_2> implements d_2<R, T> {
    private T binding;
    private final l_2<R, T> viewBinder;

    public ViewBindingProperty(l_2<? super R, ? extends T> viewBinder) {
        this.viewBinder = (l_2<R, T>) (l_2) viewBinder;
    }

    protected abstract LifecycleOwner getLifecycleOwner(R thisRef);

    @Override
    public T a(R thisRef, j_2<?> property) {
        // Throws off the main thread; the cached binding field has no other guarding.
        if (ThreadUtils.mainThread != Thread.currentThread()) {
            throw new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName());
        }
        T binding = this.binding;
        if (binding != null) {
            return binding;
        }
        LifecycleOwner lifecycleOwner = getLifecycleOwner(thisRef);
        // With no lifecycle owner, the binding stays cached and is never cleared.
        if (lifecycleOwner != null) {
            // Clearing on destroy makes the next access build a fresh binding.
            Lifecycle.doOnDestroy(lifecycleOwner.getLifecycle(), it -> {
                this.binding = null;
                return f0_2.a;
            });
        }
        return this.binding = this.viewBinder.invoke(thisRef);
    }
}
