/*
 * Gives the how-to pages their screen config and a title. The config is resolved through
 * resolveConfig, and the title is read from resources; both happen on first access and are then
 * cached. The two protected helpers pass straight through to the base class's category and footer
 * binding.
 */
package howto

import androidx.annotation.LayoutRes
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.howto.HowToFragmentBase
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.howto.HowToScreenConfig

/**
 * The how-to pages (popular and list) on the FAQ config's HowToScreenConfig.
 */
abstract class HowToBaseFragment(@LayoutRes layoutRes: Int) : HowToFragmentBase(layoutRes) {

    val screenConfig: HowToScreenConfig by lazy { resolveConfig(HowToScreenConfig::class.java) }

    override val title: String by lazy { getString(R.string.faq_how_to_title) }

    protected fun setupCategories(scrollView: ScrollView, container: LinearLayout, categories: List<HowToGroup>) =
        addCategories(scrollView, container, categories)

    protected fun setupFooter(footerView: TextView) = bindFooter(footerView)
}
