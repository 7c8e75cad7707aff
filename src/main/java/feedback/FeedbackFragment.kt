/*
 * Shows a feedback screen where the user types text and either submits it or declines, reporting
 * the choice to an activity-scoped HowToViewModel as a HowToAction. Each text change goes into
 * FeedbackViewModel, and its textFlow decides whether the submit button is enabled. The CameFrom
 * value given to create decides the title, whether the none button shows and whether the issues
 * text appears.
 */
package feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.faq.databinding.FragmentFaqFeedbackBinding
import com.zenrolio.foundation.android.userinteraction.faq.screen.FaqFragment
import app.args.FragmentArgumentDelegate
import viewmodel.HowToAction
import viewmodel.HowToViewModel
import kotlinx.coroutines.launch
import viewbinding.FragmentViewBinder
import viewbinding.viewBinding

internal class FeedbackFragment : FaqFragment(R.layout.fragment_faq_feedback) {
    enum class CameFrom {
        HOW_TO,
        ISSUES,
        REQUESTS,
        OTHER,
    }

    private val binding by viewBinding(this, FragmentViewBinder(FragmentFaqFeedbackBinding::class.java)::bind)
    /**
     * Scoped to the hosting activity, so actions sent from here reach other screens that use the
     * same HowToViewModel.
     */
    private val viewModel by activityViewModels<HowToViewModel>()
    /**
     * The factory gives FeedbackViewModel a SavedStateHandle, and viewModels scopes it to this
     * fragment.
     */
    private val feedbackViewModel by viewModels<FeedbackViewModel> {
        viewModelFactory {
            initializer { FeedbackViewModel(createSavedStateHandle()) }
        }
    }

    private var cameFrom: CameFrom by FragmentArgumentDelegate(null)

    /**
     * HOW_TO and ISSUES both yield an empty title; the when has no else branch, so a new CameFrom
     * constant needs a case here.
     */
    override val title: String
        get() = when (cameFrom) {
            CameFrom.HOW_TO -> ""
            CameFrom.REQUESTS -> getString(R.string.feedback_tell_us_your_amazing_idea)
            CameFrom.OTHER -> getString(R.string.feedback_other)
            CameFrom.ISSUES -> ""
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                feedbackViewModel.updateText(p0.toString())
            }
        })
        binding.submitButton.setOnClickListener(::onSubmitClick)
        binding.noneButton.apply {
            // Both conditions must hold: OTHER with showNoneOption false still leaves the button
            // GONE.
            visibility = if (cameFrom == CameFrom.OTHER && faqConfig.showNoneOption) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClickListener(::onNoneClick)
        }
        // The collection runs in the view lifecycle scope, so it stops with the view; empty text
        // disables submit.
        viewLifecycleOwner.lifecycleScope.launch {
            feedbackViewModel.textFlow().collect {
                binding.submitButton.isEnabled = it.isNotEmpty()
            }
        }

        // There is no else branch, so for other origins issuesView keeps the visibility set in the
        // layout.
        if (cameFrom == CameFrom.ISSUES) {
            binding.issuesView.apply {
                visibility = View.VISIBLE
                setText(R.string.feedback_issues)
            }
        }
    }

    private fun onSubmitClick(view: View) {
        triggerFeedback()
        // The text is read from the input field at click time, not from feedbackViewModel.
        viewModel.handleAction(
            HowToAction.SubmitFeedback(
                text = binding.userInput.text.toString(),
                cameFrom = cameFrom,
            ),
        )
    }

    private fun onNoneClick(view: View) {
        triggerFeedback()
        viewModel.handleAction(HowToAction.NoFeedback)
    }

    companion object {
        fun create(cameFrom: CameFrom): FeedbackFragment {
            // Sets cameFrom on the new instance; title and onViewCreated read it, so build this
            // fragment through create.
            return FeedbackFragment().also { it.cameFrom = cameFrom }
        }
    }
}
