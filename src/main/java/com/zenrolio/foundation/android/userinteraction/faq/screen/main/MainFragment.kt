/*
 * Shows the FAQ main screen: a header image and a single-choice list of help topics, both taken
 * from the MainScreenConfig in faqConfig. The list rows come from actionItems, so a row position
 * picks the FaqScreenState at the same index. The chosen position is stored in SelectionViewModel,
 * and pressing the button turns that state into a HowToAction on the activity-scoped
 * HowToViewModel. A coroutine feeds the stored selection back into the adapter so the checked row
 * reappears when the view is rebuilt.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.main

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.faq.databinding.FragmentFaqMainBinding
import com.zenrolio.foundation.android.userinteraction.faq.screen.BaseFaqScreen
import app.faq.main.MainScreenConfig
import com.zenrolio.foundation.android.userinteraction.faq.view.RadioListAdapter
import feedback.FeedbackFragment
import kotlinx.coroutines.launch
import viewmodel.HowToAction
import viewmodel.HowToViewModel
import kotlinx.coroutines.flow.filterNot
import viewbinding.FragmentViewBinder
import viewbinding.viewBinding

@Keep
internal class MainFragment : BaseFaqScreen(R.layout.fragment_faq_main) {

    private val binding by viewBinding(FragmentViewBinder(FragmentFaqMainBinding::class.java)::bind)

    private val viewModel by activityViewModels<HowToViewModel>()
    /**
     * This view model is scoped to the fragment, and its factory passes it a SavedStateHandle.
     */
    private val screenViewModel by viewModels<SelectionViewModel> {
        viewModelFactory {
            initializer { SelectionViewModel(createSavedStateHandle()) }
        }
    }

    val screenConfig by lazy {
        // A MainScreenConfig must be in faqConfig.screenConfigs; if none is, the cast of null
        // throws on first access.
        faqConfig.screenConfigs.firstOrNull { it is MainScreenConfig } as MainScreenConfig
    }

    override val title: String by lazy { requireContext().getString(R.string.faq_title) }
    private lateinit var actionItems: List<FaqScreenState>

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.headerImage.setImageResource(screenConfig.headerImageResId)

        val recyclerView = binding.recyclerView
        recyclerView.itemAnimator = null

        // SixthState is dropped when isPurchased() returns true, and adapter positions follow this
        // list: for [First, Sixth, Seventh] when purchased, the list is [First, Seventh] and
        // position 1 means Seventh.
        actionItems = screenConfig.actionItems.filterNot {
            it is FaqScreenState.SixthState && screenConfig.isPurchased().invoke()
        }
        // Each state's index is used as a string resource id, and the HTML is rendered, then
        // flattened to plain text for the row.
        val items = actionItems.map {
            getString(it.index)
        }.map {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        }
        // The first callback gets the chosen position, where -1 means no choice and disables the
        // button.
        recyclerView.adapter = RadioListAdapter(items, {
            binding.button.isEnabled = it != -1
            screenViewModel.setSelectedIndex(it)
        }, {
            triggerFeedback()
        })

        binding.button.setOnClickListener {
            triggerFeedback()

            // The selection is used directly as an index, which relies on the button being enabled
            // only for a position other than -1.
            when (actionItems[screenViewModel.selection.value]) {
                is FaqScreenState.FirstState ->
                    viewModel.handleAction(HowToAction.ShowHowToAction)

                is FaqScreenState.SecondState ->
                    viewModel.handleAction(HowToAction.ShowContactAction)

                is FaqScreenState.ThirdState ->
                    viewModel.handleAction(HowToAction.ShowSupportAction)

                is FaqScreenState.FourthState ->
                    viewModel.handleAction(HowToAction.ShowSettingsAction)

                is FaqScreenState.FifthState ->
                    viewModel.handleAction(HowToAction.ShowTroubleshootingAction)

                is FaqScreenState.SixthState ->
                    viewModel.handleAction(HowToAction.ShowTipsAction)

                is FaqScreenState.SeventhState ->
                    viewModel.handleAction(HowToAction.ShowIssuesAction(FeedbackFragment.CameFrom.OTHER))
            }
        }

        // The collector runs in the view's lifecycle scope, so it stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // -1 means that no item is selected
            screenViewModel.selection.filterNot {
                it == -1
            }.collect {
                (binding.recyclerView.adapter as RadioListAdapter).select(it)
            }
        }
    }
}
