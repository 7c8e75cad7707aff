/*
 * Shows three DiscountPlanButton tiles that pair regular and discounted offerings by index 0 to 2,
 * and keeps at most one of them selected. updateOfferings stores both lists, fills the tile texts,
 * preselects the middle tile and fixes the trial text's line count. Taps go through selectPlan,
 * which moves the selection, sets the header and footer visibility and the trial text, and then
 * passes the discounted offering to onPlanSelectedListener. The selected index is read back from
 * the buttons' isSelected flags rather than stored, and taps do nothing until updateOfferings has
 * supplied non-empty lists.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.viewBinding
import viewbinding.ViewBindingFactory
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewDiscountPlansBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.applicationmanagement.market.Product
import java.util.Locale
import screen.AspectRatios
import screen.getScreenMetrics
import screen.widthDp
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import subscriptionresources.SubscriptionLayouts

internal class DiscountPlansView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding(this) {
        ViewBindingFactory(ViewDiscountPlansBinding::class.java).bind(this)
    }

    /**
     * Receives the discounted offering at the selected index, not the regular one.
     */
    var onPlanSelectedListener: ((ProductOffering) -> Unit)? = null

    /**
     * Both lists are indexed in button order: monthly 0, annual 1, lifetime 2.
     */
    private var offerings: List<ProductOffering> = emptyList()
    private var discountOfferings: List<ProductOffering> = emptyList()

    init {
        val inflater = LayoutInflater.from(this.context)
        checkNotNull(inflater.inflate(SubscriptionLayouts.viewDiscountPlans, this, true))

        binding.monthlyPlan.setOnClickListener { selectPlan(binding.monthlyPlan) }
        binding.annualPlan.setOnClickListener { selectPlan(binding.annualPlan) }
        binding.lifetimePlan.setOnClickListener { selectPlan(binding.lifetimePlan) }

        // On narrow screens the middle plan's ratio follows the screen's aspect ratio
        val screenSize = getScreenMetrics(context)
        // The cast throws ClassCastException unless annualPlan is a direct ConstraintLayout child.
        // An aspect ratio at or above AspectRatios.baseline gives 95:110, and one below it gives
        // 95:81.
        if (screenSize.widthDp < 600) {
            binding.annualPlan.layoutParams = (binding.annualPlan.layoutParams as LayoutParams).apply {
                dimensionRatio = screenSize.aspectRatio.compareTo(
                    AspectRatios.baseline
                ).let { comparison ->
                    if (comparison >= 0) "95:110" else "95:81"
                }
            }
        }
    }

    /**
     * Returns -1 when no button is selected, so it is read only after selectPlan has set a flag.
     */
    private val selectedPlanIndex: Int
        get() = listOf(binding.monthlyPlan, binding.annualPlan, binding.lifetimePlan).indexOfFirst { it.isSelected }

    private fun selectPlan(planButton: DiscountPlanButton) {
        val planIndex = listOf(binding.monthlyPlan, binding.annualPlan, binding.lifetimePlan).indexOf(planButton)
        // A tap is ignored when discountOfferings has no entry for that button. For example, with
        // two discount entries, taps on lifetimePlan (index 2) do nothing.
        if (planIndex !in discountOfferings.indices || offerings.isEmpty()) {
            return
        }

        // All three buttons are cleared before one is set, so only one stays selected;
        // selectedPlanIndex depends on the flag set on the next line.
        binding.monthlyPlan.isSelected = false
        binding.annualPlan.isSelected = false
        binding.lifetimePlan.isSelected = false

        planButton.isSelected = true
        // INVISIBLE keeps the header's space, so the tiles don't shift when the selection changes.
        binding.headerText.visibility = when (discountOfferings[selectedPlanIndex].product) {
            is Product.Subscription -> View.INVISIBLE
            else -> View.VISIBLE
        }

        binding.footerText.visibility = when (discountOfferings[selectedPlanIndex].product) {
            is Product.Purchase -> View.INVISIBLE
            else -> View.VISIBLE
        }

        setTrial(discountOfferings[selectedPlanIndex].trial)

        onPlanSelectedListener?.invoke(discountOfferings[selectedPlanIndex])
    }

    private fun setTrial(trial: Int) {
        // The trial length from the selected offering is formatted into the trial_notice string.
        binding.footerText.text = context.getString(R.string.trial_notice, trial)
        // Passes the same selected discounted offering on to trialText.
        binding.trialText.onPlanSelectedListener(discountOfferings[selectedPlanIndex])
    }

    fun updateOfferings(offerings: List<ProductOffering>, discountOfferings: List<ProductOffering>) {
        // Lists are compared with equals, element by element, so unchanged content skips the whole
        // update and the current selection stays.
        if (this.offerings == offerings && this.discountOfferings == discountOfferings) {
            return
        }

        this.offerings = offerings
        this.discountOfferings = discountOfferings

        // With fewer than three entries in either list the texts keep their old values, but the
        // middle plan is still selected when discountOfferings has an entry for it.
        if (offerings.size >= 3 && discountOfferings.size >= 3) {
            binding.monthlyPlan.priceText = offerings[0].price
            binding.annualPlan.priceText = offerings[1].price
            binding.lifetimePlan.priceText = offerings[2].price

            binding.monthlyPlan.discountPriceText = discountOfferings[0].price
            binding.annualPlan.discountPriceText = discountOfferings[1].price
            binding.lifetimePlan.discountPriceText = discountOfferings[2].price

            binding.monthlyPlan.planText = offerings[0].periodFormatted
            binding.annualPlan.planText = offerings[1].periodFormatted
            binding.lifetimePlan.planText = offerings[2].periodFormatted
        }

        // Always preselects annualPlan (index 1), which also calls onPlanSelectedListener. This
        // has no effect if discountOfferings has fewer than two entries or offerings is empty.
        selectPlan(binding.annualPlan)

        // These locales always get two lines; others take the measured line count
        val language = Locale.getDefault().language.lowercase()
        if (language.startsWith("de") || language.startsWith("hu") || language.startsWith("pl")) {
            binding.trialText.setLines(2)
        } else {
            // Waits for a layout pass so lineCount is measured. More than one line fixes the
            // height to that count, while a single line is left as it is.
            binding.trialText.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first so it runs only once, since setLines
                        // requests another layout.
                        binding.trialText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (binding.trialText.lineCount > 1) {
                            binding.trialText.setLines(binding.trialText.lineCount)
                        }
                    }
                }
            )
        }
    }
}
