/*
 * Builds a scrollable how-to list from groups of title and description resources, adds a
 * two-colour footer, and turns clicks into feedback plus actions on the activity-scoped
 * HowToViewModel. Description text gets clickable links wherever a string annotation asks to open
 * the how-to route. Which items are expanded is held in a fragment-scoped HowToExpansionViewModel,
 * keyed by description resource id, so a rebuilt list reopens the same items. Subclasses call
 * addCategories and bindFooter once their views exist, since both use the fragment's context and
 * inflater.
 */
package app.howto

import android.animation.ValueAnimator
import android.graphics.Rect
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.faq.databinding.ViewHowToCategoryBinding
import com.zenrolio.foundation.android.userinteraction.faq.databinding.ViewHowToItemBinding
import com.zenrolio.foundation.android.userinteraction.faq.screen.BaseFaqScreen
import com.zenrolio.foundation.android.userinteraction.faq.view.HowToItemView
import feedback.FeedbackFragment
import howto.HowToGroup
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import theme.resolveColor
import viewmodel.HowToAction
import viewmodel.HowToViewModel

abstract class HowToFragmentBase(
    @LayoutRes layoutRes: Int,
) : BaseFaqScreen(layoutRes) {

    /**
     * Scoped to the activity, so every action sent here reaches the same instance the host
     * activity and its other fragments see.
     */
    private val viewModel by activityViewModels<HowToViewModel>()
    /**
     * Scoped to this fragment and built through a factory that passes in a SavedStateHandle
     * created for it.
     */
    private val feedbackViewModel: HowToExpansionViewModel by viewModels {
        viewModelFactory {
            initializer { HowToExpansionViewModel(createSavedStateHandle()) }
        }
    }

    /**
     * Copies the string resource together with its Annotation spans. Only annotations with key
     * "route" and value "how_to" get a clickable span over the same character range; any other
     * annotation is left as it is.
     */
    private fun createLinkedText(@StringRes text: Int) = SpannableString(requireContext().getText(text)).also {
        for (span in it.getSpans(0, it.length, Annotation::class.java)) {
            if ((span.key == "route") && (span.value == "how_to")) {
                it.setSpan(RouteLinkSpan(), it.getSpanStart(span), it.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Each call builds a new span object, so every annotated range gets its own click handler.
     */
    private fun RouteLinkSpan() = object : ClickableSpan() {
        override fun onClick(widget: View) {
            triggerFeedback()
            viewModel.handleAction(HowToAction.ShowHowToAction)
        }
    }

    private fun animateScrollToItem(scrollView: ScrollView, item: HowToItemView) {
        // The item's bounds are mapped into the scroll view's content coordinates so they can be
        // compared directly with scrollY.
        val rect = Rect().also { item.getDrawingRect(it) }
        scrollView.offsetDescendantRectToMyCoords(item, rect)

        val top = rect.top
        // Positive when the item's top sits above the visible area.
        val topDelta = scrollView.scrollY - top
        // Positive when the item's bottom, including the description height if it is expanded,
        // sits below the visible area. The click handler has already toggled isExpanded before
        // this runs.
        val bottomDelta = -scrollView.scrollY - scrollView.height + top + rect.height() +
                if (item.isExpanded) item.expandedDescriptionHeight else 0

        // A hidden top always wins and scrolls up to the item's top. For example, with scrollY
        // 500, a viewport height of 1000, an expanded item at top 1450 with height 100 and a
        // description of 200, topDelta is -950 and bottomDelta is 250. The result is minOf(250,
        // 950) = 250, so the item ends exactly at the new bottom edge, 1750.
        val direction =
            if (topDelta > 0 && bottomDelta > 0 || topDelta > 0) (-topDelta)
            else if (bottomDelta > 0) {
                if (item.isExpanded) minOf(bottomDelta, -topDelta)
                else (bottomDelta - item.expandedDescriptionHeight).takeIf { it > 0 } ?: 0
            }
            else 0

        // Animates from the current offset to the target over 300 ms, writing scrollY directly on
        // every frame.
        ValueAnimator.ofInt(scrollView.scrollY, scrollView.scrollY + direction).apply {
            addUpdateListener {
                scrollView.scrollY = it.animatedValue as Int
            }

            duration = 300L
            interpolator = FastOutSlowInInterpolator()
            start()
        }
    }

    protected fun addCategories(scrollView: ScrollView, container: LinearLayout, categories: List<HowToGroup>) {
        // Clears the container so that repeated calls rebuild the whole list instead of adding to
        // it.
        container.removeAllViews()

        for ((index, category) in categories.withIndex()) {
            val categoryTextRes = category.titleRes
            val categories = category.problems

            val categoryHeaderBinding = ViewHowToCategoryBinding.inflate(layoutInflater, container, true)

            // A title of -1 means the group has no heading. The header is still inflated but
            // hidden.
            if (categoryTextRes != -1) {
                categoryHeaderBinding.root.setText(categoryTextRes)
            }
            else {
                categoryHeaderBinding.root.visibility = View.GONE
            }

            // Only headers after the first get the extra top margin that separates them from the
            // group above.
            if (index > 0) {
                val layoutParams = categoryHeaderBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = container.resources.getDimensionPixelSize(R.dimen.category_top_margin)
                categoryHeaderBinding.root.layoutParams = layoutParams
            }

            for (item in categories) {
                val categoryItemText = item.titleRes
                val problemDescriptionRes = item.descriptionRes

                val itemBinding = ViewHowToItemBinding.inflate(layoutInflater, container, true)
                itemBinding.title.setText(categoryItemText)
                itemBinding.root.descriptionText = createLinkedText(problemDescriptionRes)

                // Reapplies the saved expanded state without animation.
                if (feedbackViewModel.expandedItems.value.contains(problemDescriptionRes)) {
                    itemBinding.root.setExpandedInstant(true)
                }

                // Toggles the item first, then scrolls based on its new state, then records that
                // state under the description resource id.
                itemBinding.root.setOnClickListener {
                    itemBinding.root.isExpanded = !itemBinding.root.isExpanded
                    animateScrollToItem(scrollView, itemBinding.root)

                    triggerFeedback()

                    if (itemBinding.root.isExpanded)
                        feedbackViewModel.onExpanded(problemDescriptionRes)
                    else
                        feedbackViewModel.onCollapsed(problemDescriptionRes)
                }
            }
        }
    }

    protected fun bindFooter(footerView: TextView) {
        val footerText = buildSpannedString {
            // Both colours are resolved from the current theme's attributes, so the footer follows
            // the active theme.
            inSpans(ForegroundColorSpan(requireContext().resolveColor(android.R.attr.textColorSecondary))) {
                append(getString(R.string.feedback_footer_lead))
            }
            append(" ")
            inSpans(ForegroundColorSpan(requireContext().resolveColor(R.attr.footer_action_color))) {
                append(getString(R.string.feedback_footer_action))
            }
        }
        footerView.text = footerText
        footerView.setOnClickListener {
            triggerFeedback()
            // Opens the issues screen and passes ISSUES as its origin.
            viewModel.handleAction(HowToAction.ShowIssuesAction(FeedbackFragment.CameFrom.ISSUES))
        }
    }
}
