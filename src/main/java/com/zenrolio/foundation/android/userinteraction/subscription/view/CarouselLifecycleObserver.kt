/*
 * Ties the carousel's auto-scroll to its owner's lifecycle: pausing cancels the pending scroll
 * runnable, while resuming schedules it again and registers a PageChangeListener that can later
 * detach this observer.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class CarouselLifecycleObserver(
    private val carousel: StandardFeaturesCarousel,
    private val owner: LifecycleOwner
) : DefaultLifecycleObserver {

    // Called from PageChangeListener to detach this observer from the owner's lifecycle
    internal fun removeLifecycleObserver() {
        owner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Cancels only the queued autoScrollRunnable, so no scroll fires while paused.
        with(carousel) { handler.removeCallbacks(autoScrollRunnable) }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        with(carousel) {
            // The first scroll after resuming runs 2000 ms later.
            handler.postDelayed(autoScrollRunnable, 2000)
            // A new listener is registered on every resume.
            binding.viewPager.registerOnPageChangeCallback(PageChangeListener(this, this@CarouselLifecycleObserver))
        }
    }

}
