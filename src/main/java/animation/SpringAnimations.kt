package animation

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 * A spring animation of the view's property with a default spring; the caller sets its final
 * position.
 */
fun createSpringAnimation(view: View, property: DynamicAnimation.ViewProperty): SpringAnimation =
    SpringAnimation(view, property).setSpring(SpringForce())

/**
 * Runs the action once, when the animation ends (also when it is cancelled), and hands the
 * animation back.
 */
fun doOnAnimationEnd(animation: SpringAnimation, action: () -> Unit): SpringAnimation =
    animation.addEndListener(object : DynamicAnimation.OnAnimationEndListener {
        override fun onAnimationEnd(animation: DynamicAnimation<*>, canceled: Boolean, value: Float, velocity: Float) {
            animation.removeEndListener(this)
            action()
        }
    })
