/*
 * Ties a spring animation to a lifecycle. Given a LifecycleOwner, it hands a SpringStopper to
 * Lifecycle.doOnDestroy for that owner's lifecycle, so the spring is cancelled on that event.
 */
package app.subscription;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.lifecycle.LifecycleOwner;

import com.zenrolio.androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LifecycleBinder extends Lambda implements Function1 {
    final SpringAnimation springAnimation;

    LifecycleBinder(SpringAnimation springAnimation) {
        super(1);
        this.springAnimation = springAnimation;
    }

    public final void bind(LifecycleOwner lifecycleOwner) {
        // Registers once for each owner passed in, so each new view lifecycle gets its own
        // stopper.
        Lifecycle.doOnDestroy(lifecycleOwner.getLifecycle(), new SpringStopper(springAnimation));
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast without a check, so anything other than a LifecycleOwner throws
        // ClassCastException.
        bind((LifecycleOwner) obj);
        return Unit.INSTANCE;
    }
}
