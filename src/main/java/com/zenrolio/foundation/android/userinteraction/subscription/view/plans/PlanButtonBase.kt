/*
 * A base view for plan buttons. Subclasses supply the period, progress and primary views, and
 * setData fills them from a PlanUiModel, which decides which of progress or primaryView is visible
 * and what the period reads. applyFonts sets the period's typeface, and subclasses can extend both
 * methods.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import fonts.AppFonts
import fonts.toTypeface

/**
 * A selectable plan: the progress shows until the plan has its price; a trial plan's period
 * tells its free days.
 */
internal abstract class PlanButtonBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract val period: TextView
    abstract val progress: View
    abstract val primaryView: View

    /**
     * Only this view itself is touched here, because the abstract views are subclass properties
     * that are not yet assigned while this constructor runs.
     */
    init {
        isClickable = true
        isFocusable = true
        setBackgroundResource(R.drawable.subscription2_plan_background)
    }

    open fun setData(uiModel: PlanUiModel) {
        progress.isVisible = uiModel.isEmpty
        primaryView.isVisible = !uiModel.isEmpty
        // A trial takes precedence, so for freeTrialDays 7 the plural uses quantity 7. An empty
        // model has a null billing period, so without the isEmpty test it would read as one-time.
        // Instead it gets uiModel.period, which is null, and that clears the text.
        period.text = if (uiModel.isTrial) {
            resources.getQuantityString(R.plurals.subscription2_trial_days, uiModel.freeTrialDays, uiModel.freeTrialDays)
        } else if (uiModel.isEmpty || !uiModel.isSinglePayment) {
            uiModel.period
        } else {
            context.getString(R.string.subscription2_one_time)
        }
    }

    open fun applyFonts() {
        period.typeface = toTypeface(context, period.typeface, AppFonts.regular)
    }
}
