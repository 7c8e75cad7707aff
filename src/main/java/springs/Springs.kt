package springs

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 * A spring animation of one property of this view, with a low-bouncy, medium-stiff spring.
 */
fun View.spring(property: DynamicAnimation.ViewProperty): SpringAnimation =
    SpringAnimation(this, property).setSpring(
        SpringForce()
            .setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
            .setStiffness(SpringForce.STIFFNESS_MEDIUM)
    )

/**
 * Runs the action once, when the animation ends without being cancelled.
 */
fun SpringAnimation.doOnEnd(action: () -> Unit): SpringAnimation = addEndListener(
    object : DynamicAnimation.OnAnimationEndListener {
        override fun onAnimationEnd(animation: DynamicAnimation<*>, canceled: Boolean, value: Float, velocity: Float) {
            animation.removeEndListener(this)
            if (!canceled) {
                action()
            }
        }
    }
)
