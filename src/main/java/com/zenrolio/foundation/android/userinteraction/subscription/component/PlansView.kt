/*
 * Shows three PlanButtons bound to the first three offerings, keeps one selected and reports that
 * choice. setOfferings stores the list, fills the button texts, selects the yearly button by
 * default and shows a pill-shaped discount label. A click first fires onPlanClickedListener, then
 * runs selectButton. selectButton toggles the selection, shows the caption or footer by product
 * type, updates the trial text and notifies onPlanSelectedListener. selectedPlanIndex is read from
 * the buttons' isSelected flags, so it is valid only after a selection has been set.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlansBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import viewbinding.viewBinding
import screen.AspectRatios
import screen.getScreenMetrics
import screen.widthDp
import theme.getColor as getThemeColor
import viewbinding.ViewBindingFactory

internal class PlansView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding(this) { ViewBindingFactory(ViewPlansBinding::class.java).bind(this) }
    /**
     * Receives the offering at the selected position after each applied selection, including the
     * default one made by setOfferings.
     */
    var onPlanSelectedListener: ((productOffering: ProductOffering) -> Unit)? = null
    /**
     * Fires on every click before selection, even when the selection is then ignored.
     */
    var onPlanClickedListener: (() -> Unit)? = null
    /**
     * Positions 0, 1 and 2 correspond to the monthly, yearly and lifetime buttons.
     */
    private var offerings: List<ProductOffering> = emptyList()

    init {
        val inflater = LayoutInflater.from(context)
        checkNotNull(inflater.inflate(R.layout.view_plans, this, true))
        binding.monthlyPlanButton.setOnClickListener { onFirstButtonClicked(it) }
        binding.yearlyPlanButton.setOnClickListener { onSecondButtonClicked(it) }
        binding.lifetimePlanButton.setOnClickListener { onThirdButtonClicked(it) }

        val screenSize = getScreenMetrics(context)
        // Screens narrower than 600dp use a custom yearly ratio: "95:110" when the aspect ratio
        // compares above AspectRatios.baseline, otherwise "95:81".
        if (screenSize.widthDp < 600) {
            with(binding.yearlyPlanButton) {
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                val yearlyAspectRatio =
                    if (screenSize.aspectRatio.compareTo(AspectRatios.baseline) > 0) "95:110" else "95:81"
                layoutParams.dimensionRatio = yearlyAspectRatio
                // Reassigning layoutParams requests a new layout with the changed ratio.
                this.layoutParams = layoutParams
            }
        }
    }

    private fun onFirstButtonClicked(view: View) {
        onPlanClickedListener?.invoke()
        selectButton(binding.monthlyPlanButton)
    }

    private fun onSecondButtonClicked(view: View) {
        onPlanClickedListener?.invoke()
        selectButton(binding.yearlyPlanButton)
    }

    private fun onThirdButtonClicked(view: View) {
        onPlanClickedListener?.invoke()
        selectButton(binding.lifetimePlanButton)
    }

    private fun selectButton(planButton: PlanButton) {
        // Before offerings arrive there is nothing to index, so all buttons stay unselected.
        // A button with no offering at its position is ignored as well.
        if (offerings.size <= listOf(binding.monthlyPlanButton, binding.yearlyPlanButton, binding.lifetimePlanButton).indexOf(planButton)) {
            // For example, with two offerings the lifetime button has index 2, and 2 <= 2 returns
            // here, so the previous selection stays.
            return
        }

        // Clearing all three buttons first keeps only one selected, and selectedPlanIndex depends
        // on that.
        binding.monthlyPlanButton.isSelected = false
        binding.yearlyPlanButton.isSelected = false
        binding.lifetimePlanButton.isSelected = false
        planButton.isSelected = true
        // Subscriptions hide the caption and purchases hide the footer. isInvisible keeps the
        // space reserved so the layout does not shift.
        binding.captionText.isInvisible = offerings[selectedPlanIndex].product is Product.Subscription
        binding.footerText.isInvisible = offerings[selectedPlanIndex].product is Product.Purchase
        setTrial(offerings[selectedPlanIndex].trial)
        // selectedPlanIndex now equals planButton's position, because that button was just marked
        // selected.
        onPlanSelectedListener?.invoke(offerings[selectedPlanIndex])
    }


    private fun setTrial(trial: Int) {
        // The footer shows the trial value formatted into the trial notice string.
        binding.footerText.text = context.getString(R.string.trial_notice, trial)
        // The trial text is rebuilt from the same offering that is now selected.
        binding.trialText.onPlanSelectedListener.invoke(offerings[selectedPlanIndex])
    }

    /**
     * Returns -1 while no button is selected, as is the case before setOfferings.
     */
    val selectedPlanIndex
        get() = arrayOf(
            binding.monthlyPlanButton,
            binding.yearlyPlanButton,
            binding.lifetimePlanButton
        ).indexOfFirst { it.isSelected }

    fun setOfferings(offerings: List<ProductOffering>, discount: Int) {

        // An equal list returns before anything is updated, including the discount label.
        if (this.offerings == offerings) {
            return
        }

        this.offerings = offerings

        // With fewer than three offerings the list is still stored, but the button texts keep
        // their previous values.
        if (offerings.size >= 3) {
            binding.monthlyPlanButton.priceText = offerings[0].price
            binding.yearlyPlanButton.priceText = offerings[1].price
            binding.lifetimePlanButton.priceText = offerings[2].price

            binding.monthlyPlanButton.planText = offerings[0].periodFormatted
            binding.yearlyPlanButton.planText = offerings[1].periodFormatted
            binding.lifetimePlanButton.planText = offerings[2].periodFormatted

        }
        // Yearly is the default. With fewer than two offerings the guard in selectButton leaves
        // nothing selected.
        selectButton(binding.yearlyPlanButton)

        binding.descriptionText.isVisible = true
        binding.descriptionText.text = context.getString(R.string.discount_label, discount)
        // A RelativeCornerSize of 0.5 sets the corner radius to half the view's height, which
        // produces a pill shape.
        binding.descriptionText.background = MaterialShapeDrawable(
            ShapeAppearanceModel().withCornerSize(RelativeCornerSize(0.5f))
        ).apply {
            fillColor = ColorStateList.valueOf(getThemeColor(context, R.attr.subscriptionAccentColor))
        }
    }
}
