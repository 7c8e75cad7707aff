/*
 * Cancels a spring animation when it is called with a lifecycle owner. The owner itself is not
 * used, so the call only stops the spring it holds.
 */
package app.subscription;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SpringStopper extends Lambda implements Function1 {
    final SpringAnimation springAnimation;

    SpringStopper(SpringAnimation springAnimation) {
        super(1);
        this.springAnimation = springAnimation;
    }

    public final void onEvent(LifecycleOwner lifecycleOwner) {
        this.springAnimation.cancel();
    }

    @Override
    public Object invoke(Object obj) {
        // Casts without a check, so an argument that is not a LifecycleOwner throws
        // ClassCastException.
        onEvent((LifecycleOwner) obj);
        return Unit.INSTANCE;
    }
}
