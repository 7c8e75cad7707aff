/*
 * Blends a color between two ARGB ints, with a spring animation driving the progress. The spring
 * moves a float between 0 and 100. Each frame stores that float in currentValue, turns it into a 0
 * to 1 fraction that depends on the direction, interpolates with ArgbEvaluatorCompat from
 * fromColor to toColor, and passes the result to colorChanged. The spring is cancelled through the
 * fragment's view lifecycle. animateTo sets the colors and the direction before it retargets the
 * spring, so the frames that follow use the new values.
 */
package app.subscription;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.google.android.material.animation.ArgbEvaluatorCompat;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SpringColorAnimator {
    private final ArgbEvaluatorCompat evaluator;
    private int fromColor;
    /**
     * Last spring value seen by the update listener. It starts at 0, and the spring also starts
     * from that value.
     */
    private float currentValue;
    private boolean forward;
    private int toColor;
    private final SpringAnimation spring;

    public SpringColorAnimator(Fragment fragment, Function1<? super Integer, Unit> colorChanged) {

        final class ValueUpdater extends Lambda implements Function1 {
            ValueUpdater() {
                super(1);
            }

            public final void updateValue(float f) {
                SpringColorAnimator.setCurrentValue(SpringColorAnimator.this, f);
                // Forward runs 0 to 100 and backward runs 100 to 0, and both map to a fraction
                // rising from 0 to 1. For example, backward at f = 75 gives 0.25, a quarter of the
                // way from fromColor to toColor.
                float f2 = isForward(SpringColorAnimator.this) ? f / 100 : 1 - (f / 100);
                Number number = getEvaluator(SpringColorAnimator.this).evaluate(f2, getFromColor(SpringColorAnimator.this), getToColor(SpringColorAnimator.this));
                int intValue = number.intValue();
                colorChanged.invoke(intValue);
            }

            @Override
            public Object invoke(Object obj) {
                // The spring passes its value as a boxed number, which is unwrapped here before
                // the color is computed.
                updateValue(((Number) obj).floatValue());
                return Unit.INSTANCE;
            }
        }

        final class CurrentValueSupplier extends Lambda<Float> implements Function0<Float> {
            CurrentValueSupplier() {
                super(0);
            }

            @Override
            public final Float invoke() {
                return getCurrentValue(SpringColorAnimator.this);
            }
        }

        ArgbEvaluatorCompat colorEvaluator = ArgbEvaluatorCompat.getInstance();
        this.evaluator = colorEvaluator;
        ValueUpdater valueUpdater = new ValueUpdater();
        // The supplier is called only once, here, so the spring starts at the value currentValue
        // holds at construction, which is 0.
        SpringAnimation springAnimation = new SpringAnimation(new FloatValueHolder(new CurrentValueSupplier().invoke()));
        springAnimation.addUpdateListener((animation, value, velocity) -> valueUpdater.updateValue(value));
        // A SpringForce must exist before its damping and stiffness can be set.
        if (springAnimation.getSpring() == null) {
            springAnimation.setSpring(new SpringForce());
        }
        SpringForce spring = springAnimation.getSpring();
        // A damping ratio of 1 lets the value settle without passing the target. A stiffness of
        // 500 lies between the library's low (200) and medium (1500) presets.
        spring.setDampingRatio(1.0f);
        spring.setStiffness(500.0f);
        // Uses the fragment itself as the observing owner. Each view lifecycle owner it emits gets
        // the spring's cancel hooked to its destroy event.
        fragment.getViewLifecycleOwnerLiveData().observe(fragment, new FunctionObserver(new LifecycleBinder(springAnimation)));
        this.spring = springAnimation;
    }

    /**
     * These static accessors are how the update and supplier code reads and writes the animator's
     * private fields.
     */
    public static final float getCurrentValue(SpringColorAnimator springColorAnimator) {
        return springColorAnimator.currentValue;
    }

    public static final ArgbEvaluatorCompat getEvaluator(SpringColorAnimator springColorAnimator) {
        return springColorAnimator.evaluator;
    }

    public static final boolean isForward(SpringColorAnimator springColorAnimator) {
        return springColorAnimator.forward;
    }

    public static final int getToColor(SpringColorAnimator springColorAnimator) {
        return springColorAnimator.toColor;
    }

    public static final int getFromColor(SpringColorAnimator springColorAnimator) {
        return springColorAnimator.fromColor;
    }

    public static final void setCurrentValue(SpringColorAnimator springColorAnimator, float f) {
        springColorAnimator.currentValue = f;
    }

    public final void animateTo(int fromColor, int toColor, boolean forward) {
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.forward = forward;
        // Forward aims the spring at 100 and backward aims it at 0. The spring animates from its
        // current position, so a call made mid-run continues from where it stands.
        this.spring.animateToFinalPosition(forward ? 100.0f : 0.0f);
    }

}
