/*
 * A text view whose listener rewrites its text from one offering. Subscriptions get the trial_info
 * string, formatted with the trial, the price and a localized period label. Any other product gets
 * the purchase_info string. PlansView calls the listener directly whenever a plan is selected.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.applicationmanagement.market.Product.Subscription
import com.zenrolio.foundation.applicationmanagement.market.period

internal class TrialText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The lambda uses this.context and resources from the text view, so the strings follow the
     * view's own configuration.
     */
    val onPlanSelectedListener: (productOffering: ProductOffering) -> Unit = {
        text = if (it.product is Subscription) {
            this.context.getString(
                R.string.trial_info,
                it.trial,
                it.price,
                when (it.product) {
                    is Subscription.Weekly -> this.context.getString(R.string.period_week)
                    is Subscription.Monthly -> this.context.getString(R.string.period_month)
                    is Subscription.Trimonthly, is Subscription.Semiannual -> resources.getQuantityString(
                        R.plurals.period_months,
                        (it.product as Subscription).period,
                        (it.product as Subscription).period
                    )
                    is Subscription.Annual -> this.context.getString(R.string.period_year)
                }
            )
        } else {
            this.context.getString(R.string.purchase_info)
        }
    }
}
