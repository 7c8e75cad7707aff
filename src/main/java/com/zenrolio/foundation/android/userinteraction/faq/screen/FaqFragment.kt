/*
 * Base for FAQ screens hosted by FaqActivity, sharing one activity-scoped HowToViewModel. On
 * creation, each fragment keeps its click feedback in step with the view model's vibration and
 * sound settings and sets horizontal shared-axis transitions. When its view is created, it
 * publishes its title to the view model.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.zenrolio.foundation.android.userinteraction.faq.FaqActivity
import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig
import com.google.android.material.transition.MaterialSharedAxis
import faqres.FaqDurations
import feedback.ClickFeedback as FeedbackControl
import viewmodel.HowToViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

abstract class FaqFragment(
    @LayoutRes
    fragmentLayoutId: Int,
) : Fragment(fragmentLayoutId) {
    private val viewModel by activityViewModels<HowToViewModel>()

    /**
     * Only valid while attached to a FaqActivity. Any other host, or no host, makes the cast
     * throw.
     */
    val faqConfig: FaqConfig get() = (activity as FaqActivity).config

    private val feedbackControl = FeedbackControl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // combine waits until both flows have emitted. It then calls configure with the latest
        // vibration and sound values on every change, for as long as the fragment's lifecycle
        // lasts.
        viewModel.vibrationEnabledFlow().combine(viewModel.soundEnabledFlow(), feedbackControl::configure).launchIn(lifecycleScope)

        val duration = FaqDurations.screenTransition

        // Exit and enter move forward along X, while reenter and return move backward, so
        // navigating back reverses the slide.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).setDuration(duration.toLong())
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).setDuration(duration.toLong())
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).setDuration(duration.toLong())
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).setDuration(duration.toLong())
    }

    protected abstract val title: String

    /**
     * Subclasses that override this must call super, or the title is never set.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setTitle(title)
    }

    protected fun triggerFeedback() {
        feedbackControl.perform()
    }
}
