/*
 * Shows a how-to screen from the SubscriptionHowToScreenConfig found in faqConfig. On view
 * creation it renders that config's problems as one category, hides the browse-all section and
 * binds the footer. The config and the title are lazy, so they are resolved on first read rather
 * than when the fragment is constructed.
 */
package app.faq.howto

import android.os.Bundle
import android.view.View
import viewbinding.FragmentViewBinder
import viewbinding.viewBinding
import app.howto.HowToFragmentBase
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.faq.databinding.FragmentHowToBinding
import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.subscription.SubscriptionHowToScreenConfig

internal class HowToFragment : HowToFragmentBase(R.layout.fragment_how_to) {
    private val binding by viewBinding(FragmentViewBinder(FragmentHowToBinding::class.java)::bind)

    val screenConfig: SubscriptionHowToScreenConfig by lazy {
        // If faqConfig holds no SubscriptionHowToScreenConfig, firstOrNull yields null and the
        // cast throws on first access.
        faqConfig.screenConfigs.firstOrNull { it is SubscriptionHowToScreenConfig } as SubscriptionHowToScreenConfig
    }

    override val title: String by lazy {
        getString(R.string.faq_how_to_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCategories()
        binding.browseAll.root.visibility = View.GONE
        bindFooter(binding.footer.root)
    }

    private fun setupCategories() {
        // Puts every problem from the config into a single category item with id -1.
        val categories = listOf(
            HowToCategoryItem(
                id = -1,
                problems = screenConfig.problems,
            )
        )

        addCategories(binding.root, binding.categoriesContainer, categories)
    }

    companion object {
        fun create() = HowToFragment()
    }
}
