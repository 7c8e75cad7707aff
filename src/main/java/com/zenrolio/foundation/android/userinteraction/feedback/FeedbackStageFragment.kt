package com.zenrolio.foundation.android.userinteraction.feedback

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.databinding.FragmentFeedbackBinding
import feedback.FeedbackPreferences
import feedback.FeedbackQuizAdapter
import viewbinding.FragmentViewBinder
import viewbinding.viewBinding

/**
 * One stage of the feedback questionnaire: a question with a single-choice list of options, or an
 * input stage with a free-text field. FeedbackActivity sets the callbacks when the fragment
 * attaches.
 */
internal class FeedbackStageFragment : Fragment(R.layout.fragment_feedback) {

    /**
     * Receives the string resource id of the option picked on a question stage.
     */
    var onOptionSelected: ((Int) -> Unit)? = null

    /**
     * Receives true for a stage that ends in sending (input), false for one that leads on
     * (question).
     */
    var onStageChanged: ((Boolean) -> Unit)? = null

    /**
     * Receives the text typed on an input stage.
     */
    var onMessageChanged: ((String) -> Unit)? = null

    private val binding by viewBinding(FragmentViewBinder(FragmentFeedbackBinding::class.java)::bind)

    private val stage: TitledStage
        get() = BundleCompat.getParcelable(requireArguments(), KEY_STAGE, TitledStage::class.java)
            ?: throw IllegalStateException("The arguments do not contain a stage with the key: $KEY_STAGE.")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stage = stage
        binding.titleText.setText(stage.stageTitleRes)

        when (stage) {
            is QuestionStage -> {
                binding.feedbackInput.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.recyclerView.adapter = FeedbackQuizAdapter(stage.questionTextItemsRes) { option ->
                    FeedbackPreferences.instance.setIssueWasSelected(true)
                    onOptionSelected?.invoke(option)
                }
                onStageChanged?.invoke(false)
            }
            is InputStage, is IssueStage -> {
                binding.recyclerView.visibility = View.GONE
                binding.feedbackInput.visibility = View.VISIBLE
                binding.feedbackInput.doAfterTextChanged { onMessageChanged?.invoke(it?.toString().orEmpty()) }
                onStageChanged?.invoke(true)
            }
        }
    }

    companion object {
        private const val KEY_STAGE = "KEY_STAGE"

        fun newInstance(stage: TitledStage): FeedbackStageFragment {
            return FeedbackStageFragment().apply {
                arguments = bundleOf(KEY_STAGE to stage)
            }
        }
    }
}
