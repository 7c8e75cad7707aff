/*
 * Shows a feature-request screen with a single-choice list of options taken from the
 * FeatureScreenConfig in faqConfig, a two-colour link that opens the issues flow, and a submit
 * button. The chosen index lives in OptionViewModel, which is scoped to this fragment and built
 * with a SavedStateHandle. Its selectedIndex() flow enables submitting once a choice exists.
 * Selection changes go through onOptionChecked, which unchecks the previous button by hand. Link
 * and submit clicks are forwarded as actions to the activity-scoped HowToViewModel.
 */
package app.faq.request

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.text.color
import androidx.core.view.get
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import viewbinding.FragmentViewBinder
import app.help.HelpEvents
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.faq.databinding.FragmentFeatureRequestBinding
import com.zenrolio.foundation.android.userinteraction.faq.databinding.ItemFaqRadioItemBinding
import com.zenrolio.foundation.android.userinteraction.faq.screen.BaseFaqScreen
import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.feature.FeatureScreenConfig
import feedback.FeedbackFragment.CameFrom
import viewmodel.HowToAction
import viewmodel.HowToViewModel
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import logging.EventLogger
import theme.getColor
import viewbinding.viewBinding

internal class FeatureRequestFragment : BaseFaqScreen(R.layout.fragment_feature_request) {
    private val binding by viewBinding(FragmentViewBinder(FragmentFeatureRequestBinding::class.java)::bind)

    private val viewModel by activityViewModels<HowToViewModel>()
    /**
     * Scoped to this fragment rather than the activity, so the selection outlives view recreation
     * but is not shared with other screens.
     */
    private val optionViewModel by viewModels<OptionViewModel> { viewModelFactory { initializer { OptionViewModel(createSavedStateHandle()) } } }

    val screenConfig: FeatureScreenConfig by lazy {
        // Requires faqConfig to hold a FeatureScreenConfig; otherwise the null result fails the
        // cast on first access.
        faqConfig.screenConfigs.firstOrNull { it is FeatureScreenConfig } as FeatureScreenConfig
    }

    override val title: String by lazy { requireContext().getString(R.string.faq_feature_request_title) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addOptionButtons()

        binding.feedbackText.apply {
            // Prefix in the theme's secondary text colour and link text in the accent colour,
            // joined by a space; the whole TextView is the click target.
            text = SpannableStringBuilder().apply {
                color(getColor(requireContext(), android.R.attr.textColorSecondary)) {
                    append(requireContext().getString(R.string.faq_feature_request_prefix))
                }
                append(" ")
                color(getColor(requireContext(), R.attr.faq_accent)) {
                    append(requireContext().getString(R.string.faq_feature_request_link))
                }
            }.let { SpannedString(it) }

            setOnClickListener { onFeedbackClick(it) }
        }
        binding.submitButton.setOnClickListener { onSubmitClick(it) }

        // Submitting becomes possible once any option is selected; -1 means no selection
        viewLifecycleOwner.lifecycleScope.launch {
            optionViewModel.selectedIndex().filterNot { it == -1 }.collect {
                binding.submitButton.isEnabled = true
            }
        }
    }

    private fun addOptionButtons() = with(binding) {
        screenConfig.featureRequests.forEach { option ->
            val optionButton = ItemFaqRadioItemBinding.inflate(layoutInflater, listContainer, true).root
            // The button's position among listContainer's children; onOptionChecked uses it to
            // find the button again, and submit uses the stored value to index featureRequests.
            val index = listContainer.indexOfChild(optionButton)

            // Restores the stored selection before the listener is attached, so this does not run
            // onOptionChecked.
            optionButton.isChecked = index == optionViewModel.selectedIndex().value
            optionButton.setText(option)
            optionButton.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean ->
                onOptionChecked(
                    listContainer,
                    index,
                    button,
                    checked
                )
            }
        }
    }

    private fun onOptionChecked(
        optionList: LinearLayout,
        index: Int,
        button: CompoundButton,
        checked: Boolean,
    ) {
        // The buttons sit in a LinearLayout, not a RadioGroup, so exclusivity is kept here.
        // Uncheck events, including the one from unchecking the old button, are ignored. Example:
        // with 0 selected, checking 2 unchecks child 0, then stores 2.
        if (checked) {
            triggerFeedback()

            val previouslySelectedIndex = optionViewModel.selectedIndex().value
            if (previouslySelectedIndex != -1) {
                val previouslySelectedButton = optionList[previouslySelectedIndex] as RadioButton
                previouslySelectedButton.isChecked = false
            }

            optionViewModel.select(index)
        }
    }

    private fun onFeedbackClick(view: View) {
        triggerFeedback()
        viewModel.handleAction(HowToAction.ShowIssuesAction(CameFrom.REQUESTS))
    }

    private fun onSubmitClick(view: View) {
        // Submit is only enabled after a selection, so the index here is not -1.
        val index = optionViewModel.selectedIndex().value
        val option = screenConfig.featureRequests[index]
        // option is a string resource id; the event records its resolved text.
        EventLogger.log(HelpEvents.INSTANCE.featureRequest(getString(option)))
        triggerFeedback()
        viewModel.handleAction(HowToAction.SubmitRequest)
    }

    companion object {
        fun create() = FeatureRequestFragment()
    }
}
