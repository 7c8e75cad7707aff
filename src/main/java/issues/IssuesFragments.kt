/*
 * Two fragments share the how-to layout and split the screen config's issues between them. The
 * list fragment shows only the first popular group and a "browse all" button. That button sends
 * ShowIssuesPageAction to the activity-scoped HowToViewModel. The page fragment shows every other
 * group and hides the button. Both fill categoriesContainer through addCategories after the base
 * onViewCreated, then bind the footer.
 */
package issues

import android.os.Bundle
import android.view.View
import app.faq.howto.HowToCategoryItem
import app.faq.issues.IssuesScreenBase
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.faq.databinding.FragmentHowToBinding
import viewbinding.FragmentViewBinder
import viewbinding.viewBinding
import viewmodel.HowToAction
import viewmodel.HowToViewModel
import androidx.fragment.app.activityViewModels

/**
 * The popular issues; "browse all" opens every other issue on IssuesPageFragment.
 */
internal class IssuesListFragment : IssuesScreenBase(R.layout.fragment_how_to) {
    private val binding by viewBinding(FragmentViewBinder(FragmentHowToBinding::class.java)::bind)
    /**
     * activityViewModels scopes the view model to the activity, so the action goes to the instance
     * the activity shares with its other fragments.
     */
    private val viewModel by activityViewModels<HowToViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // first throws NoSuchElementException when no group is popular, and any popular group
        // after the first is not shown.
        val popular = screenConfig.issues.first { it.isPopular }
        addCategories(binding.root, binding.categoriesContainer, listOf(HowToCategoryItem(popular.titleRes, popular.problems)))
        binding.browseAll.root.setOnClickListener {
            triggerFeedback()
            viewModel.handleAction(HowToAction.ShowIssuesPageAction)
        }
        bindFooter(binding.footer.root)
    }

    companion object {
        fun newInstance() = IssuesListFragment()
    }
}

/**
 * Every issue that is not in the popular group.
 */
internal class IssuesPageFragment : IssuesScreenBase(R.layout.fragment_how_to) {
    private val binding by viewBinding(FragmentViewBinder(FragmentHowToBinding::class.java)::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The groups keep their order from the config.
        val categories = screenConfig.issues.filterNot { it.isPopular }.map { HowToCategoryItem(it.titleRes, it.problems) }
        addCategories(binding.root, binding.categoriesContainer, categories)
        // The button is hidden because this page already lists every non-popular group.
        binding.browseAll.root.visibility = View.GONE
        bindFooter(binding.footer.root)
    }

    companion object {
        fun newInstance() = IssuesPageFragment()
    }
}
