/*
 * Exposes the FAQ, congratulations and purchase theme style IDs, read on each access.
 */
package faqresources

import com.torvavel.journal.diary.lock.mood.tracker.free.R

object FaqStyles {
    val faqTheme get() = R.style.Theme_Faq
    val congratulationsTheme get() = R.style.Theme_Faq_Congratulations
    val purchaseTheme get() = R.style.Theme_Faq_Purchase
}
