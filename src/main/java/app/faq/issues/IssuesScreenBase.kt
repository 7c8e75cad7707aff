/*
 * Abstract base for issue screens that takes a layout. It lazily resolves the IssuesScreenConfig
 * from faqConfig and the issues title string on first read.
 */
package app.faq.issues

import androidx.annotation.LayoutRes
import app.howto.HowToFragmentBase
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.issues.IssuesScreenConfig

internal abstract class IssuesScreenBase(@LayoutRes layoutId: Int) : HowToFragmentBase(layoutId) {
    val screenConfig: IssuesScreenConfig by lazy {
        // With no IssuesScreenConfig present, the cast of null throws.
        faqConfig.screenConfigs.firstOrNull { it is IssuesScreenConfig } as IssuesScreenConfig
    }

    override val title: String by lazy {
        getString(R.string.faq_issues_title)
    }
}
