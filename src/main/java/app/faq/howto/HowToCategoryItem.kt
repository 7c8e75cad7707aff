package app.faq.howto

import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.Problem
import howto.HowToGroup
import howto.HowToItem
import howto.HowToProblem

/**
 * A category shown on a how-to page; an id of -1 shows it without a header.
 */
class HowToCategoryItem(
    private val id: Int,
    problems: List<Problem>,
) : HowToGroup {
    private val items: List<HowToItem> = problems.map { HowToProblem(it.titleRes, it.descriptionRes) }

    override fun getTitleRes() = id

    override fun getProblems() = items

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeTypedList(items.map { it as HowToProblem })
    }
}
