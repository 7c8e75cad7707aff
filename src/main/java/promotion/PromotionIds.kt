package promotion

import com.torvavel.journal.diary.lock.mood.tracker.free.R

/**
 * The view ids of the features promotion screen and its list items.
 */
object PromotionIds {
    @JvmField val button = R.id.button
    @JvmField val recyclerView = R.id.recycler_view
    @JvmField val toolbar = R.id.toolbar
    @JvmField val container = R.id.container
    @JvmField val description = R.id.description
    @JvmField val icon = R.id.icon
    @JvmField val label = R.id.label
    @JvmField val title = R.id.title
}
