/*
 * Plays a repeating pulse on a purchase button. A subclass calls resetPurchaseButtonDelayed, which
 * waits five seconds and then launches a coroutine that plays four 140 ms scale steps in order and
 * schedules itself again. Each step suspends in playAnimation until its animator ends, and the
 * steps chain end to end: 1.0 to 0.95, to 1.06, to 0.93, back to 1.0.
 */
package subscription

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class BaseSubscriptionFragment(layoutId: Int) : Fragment(layoutId) {

    /**
     * Runs in lifecycleScope, so the sequence is cancelled with that scope; each playAnimation
     * call suspends, which keeps the steps strictly in order.
     */
    private fun startPurchaseButtonAnimation(view: View): Job = lifecycleScope.launch {
        playAnimation(view, ::scaleDownPulse)
        playAnimation(view, ::scaleUpPulse)
        playAnimation(view, ::scaleDownBounce)
        playAnimation(view, ::scaleUpBounce)
        resetPurchaseButtonDelayed(view)
    }

    protected fun resetPurchaseButtonDelayed(purchaseButton: View) {
        purchaseButton.postDelayed({
            // The posted runnable is not bound to the lifecycle, so this check ends the loop once
            // the fragment is no longer added.
            if (isAdded) {
                startPurchaseButtonAnimation(purchaseButton)
            }
        }, 5.seconds.inWholeMilliseconds)
    }

    // Runs one scale step and suspends until it ends; a cancelled animation cancels the coroutine.
    private suspend fun playAnimation(
        view: View,
        update: (View, ValueAnimator) -> Unit,
    ) {
        // The 0 and 1 values are never read; only animatedFraction drives the scale functions.
        val animator = ValueAnimator.ofInt(0, 1).apply {
            duration = 140L
            addUpdateListener { update(view, it) }
        }
        animator.start()
        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation { animator.cancel() }
            // onAnimationEnd also fires after a cancel, so this flag tells a finished step from a
            // cancelled one.
            var shouldResume = true
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    shouldResume = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    animation.removeListener(this)
                    // Skips resuming when the coroutine is already cancelled, for example through
                    // invokeOnCancellation.
                    if (continuation.isActive) {
                        if (shouldResume) {
                            continuation.resume(Unit)
                        } else {
                            continuation.cancel()
                        }
                    }
                }
            })
        }
    }

    private fun scaleDownPulse(view: View, animator: ValueAnimator) {
        val scale = 1.0F - animator.animatedFraction * 0.05F
        view.scaleX = scale
        view.scaleY = scale
    }

    private fun scaleUpPulse(view: View, animator: ValueAnimator) {
        // Starts where scaleDownPulse ended: at fraction 0.5 the scale is 0.95 + 0.055 = 1.005.
        val scale = 0.95F + animator.animatedFraction * 0.11F
        view.scaleX = scale
        view.scaleY = scale
    }

    private fun scaleDownBounce(view: View, animator: ValueAnimator) {
        val scale = 1.06F - animator.animatedFraction * 0.13F
        view.scaleX = scale
        view.scaleY = scale
    }

    private fun scaleUpBounce(view: View, animator: ValueAnimator) {
        val scale = 0.93F + animator.animatedFraction * 0.07F
        view.scaleX = scale
        view.scaleY = scale
    }
}
