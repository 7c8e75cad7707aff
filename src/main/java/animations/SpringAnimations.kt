package animations

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 * Spring animations of a view property, with a hook for their end.
 */
object SpringAnimations {
    /** A spring on the property with medium stiffness and no bounce; its final position is set when it is started. */
    fun createSpring(view: View, property: DynamicAnimation.ViewProperty): SpringAnimation =
        SpringAnimation(view, property).setSpring(
            SpringForce()
                .setStiffness(SpringForce.STIFFNESS_MEDIUM)
                .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
        )

    /** Runs the action when the animation ends, whether it settled or was cancelled. */
    fun doOnEnd(animation: SpringAnimation, action: () -> Unit): SpringAnimation {
        animation.addEndListener { _, _, _, _ -> action() }
        return animation
    }
}
