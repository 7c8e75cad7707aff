/*
 * Provides a read-only Kotlin property delegate that builds a view binding with the given
 * viewBinder on first read and caches it. Reads must happen on the main thread. On a cache miss, a
 * LifecycleOwner supplied by the subclass, if present, gets a destroy callback that clears the
 * cache, so the next read rebuilds the binding. With no owner the binding stays cached.
 */
package app.viewbinding;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class ViewBindingProperty<R, T extends ViewBinding> implements ReadOnlyProperty<R, T> {
    private T binding;
    private final Function1<R, T> viewBinder;

    public ViewBindingProperty(Function1<? super R, ? extends T> viewBinder) {
        this.viewBinder = (Function1<R, T>) (Function1) viewBinder;
    }

    protected abstract LifecycleOwner getLifecycleOwner(R thisRef);

    @Override
    public T getValue(R thisRef, KProperty<?> property) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName());
        }
        T binding = this.binding;
        if (binding != null) {
            return binding;
        }
        LifecycleOwner lifecycleOwner = getLifecycleOwner(thisRef);
        if (lifecycleOwner != null) {
            // A new callback is added on each cache miss, so there is one per binding built.
            Lifecycle.doOnDestroy(lifecycleOwner.getLifecycle(), it -> {
                this.binding = null;
                return Unit.INSTANCE;
            });
        }
        return this.binding = this.viewBinder.invoke(thisRef);
    }
}
