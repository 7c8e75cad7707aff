/*
 * Shows three stacked plan buttons (monthly, yearly and lifetime) inside a ConstraintLayout, with
 * at most one selected at a time. bindOfferings stores the offerings list and fills each button's
 * texts. For the yearly plan it derives a per-month figure, and it builds a struck-through "12 ×
 * monthly" price placed in front of the real yearly price. Both button clicks and
 * selectPlanByIndex go through selectPlan, which reports the offering at the new index. The
 * selected index is read back from the buttons' selected state rather than stored, so the button
 * order 0/1/2 must match the order of the offerings list.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.ViewBindingDelegates
import viewbinding.ViewBindingFactory
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewVerticalPlansBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import environment.AppEnvironment
import theme.resolveColor
import java.text.NumberFormat
import kotlin.math.roundToInt

internal class VerticalPlansView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * One instance both parses and formats prices, using the default locale's separators. Prices
     * are always shown with exactly two decimals, so 4.99912 becomes "5.00".
     */
    private val priceFormat = NumberFormat.getInstance().apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    private val bindingDelegate = ViewBindingDelegates.viewBinding(this) {
        ViewBindingFactory(ViewVerticalPlansBinding::class.java).bind(this)
    }
    private val binding by bindingDelegate

    private var offerings: List<ProductOffering> = emptyList()

    /**
     * Checks the buttons in offering order and returns the position of the first selected one.
     * Returns -1 before any plan is chosen.
     */
    val selectedPlanIndex: Int
        get() {
            listOf(
                binding.monthlyPlanButton,
                binding.yearlyPlanButton,
                binding.lifetimePlanButton
            ).forEachIndexed { index, horizontalPlanButton ->
                if (horizontalPlanButton.isSelected) {
                    return index
                }
            }
            return -1
        }

    /**
     * Fires on every click, including a click on the plan that is already selected.
     */
    var onPlanClickedListener: (() -> Unit)? = null

    /**
     * Fires only when the selection actually changes through selectPlan.
     */
    var onPlanSelectedListener: ((ProductOffering) -> Unit)? = null

    init {
        // The layout is inflated into this view before the binding below is read.
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_vertical_plans, this, true))
        with(binding) {
            monthlyPlanButton.setOnClickListener {
                onPlanClickedListener?.invoke()
                // Skips reselecting, so clicking the current plan does not report its offering
                // again.
                if (selectedPlanIndex != 0) {
                    selectPlan(monthlyPlanButton)
                }
            }
            yearlyPlanButton.setOnClickListener {
                onPlanClickedListener?.invoke()
                if (selectedPlanIndex != 1) {
                    selectPlan(yearlyPlanButton)
                }
            }
            lifetimePlanButton.setOnClickListener {
                onPlanClickedListener?.invoke()
                if (selectedPlanIndex != 2) {
                    selectPlan(lifetimePlanButton)
                }
            }
        }
    }

    // Divides the number inside the yearly price by 12, keeping the text around it.
    private fun computeMonthlyPrice(yearPrice: String): String {
        // Stay -1 when the text contains no digit, which makes substring throw; the catch then
        // returns the input unchanged.
        var start = -1
        var end = -1
        try {
            for (i in yearPrice.indices) {
                if (Character.isDigit(yearPrice[i])) {
                    start = i
                    break
                }
            }
            for (i in yearPrice.length - 1 downTo 0) {
                if (Character.isDigit(yearPrice[i])) {
                    end = i
                    break
                }
            }
            // Example: "$59.99" gives start 1 and end 5, so "59.99" is parsed. 59.99 / 12 is
            // formatted as "5.00", giving "$5.00" before it goes into the per-month string.
            val value = priceFormat.parse(yearPrice.substring(start, end + 1)).toFloat()
            val newValue = value / 12

            val buffer = StringBuilder()
            // Keeps any leading text, such as a currency symbol, when the number does not start
            // the string.
            start.takeIf { it != 0 }?.let {
                buffer.append(yearPrice.substring(0, start))
            }
            buffer.append(priceFormat.format(newValue))

            end.takeIf { it != yearPrice.length - 1 }?.let {
                buffer.append(yearPrice.substring(end + 1))
            }

            // Only the success path is wrapped in the per-month string resource; the fallback
            // returns the raw yearly price.
            return context.getString(R.string.subscription_price_per_month, buffer)
        } catch (e: Exception) {
            AppEnvironment.getInstance().logger.apply {
                log("yearPrice = $yearPrice")
                logException(e)
            }
        }

        return yearPrice
    }

    // Multiplies the number inside the monthly price by 12, keeping the text around it.
    private fun computeYearlyPrice(monthPrice: String): String? {
        var start = -1
        var end = -1
        try {
            for (i in monthPrice.indices) {
                if (Character.isDigit(monthPrice[i])) {
                    start = i
                    break
                }
            }
            for (i in monthPrice.length - 1 downTo 0) {
                if (Character.isDigit(monthPrice[i])) {
                    end = i
                    break
                }
            }
            // Example: "$4.99" parses to 4.99, and 4.99 × 12 is formatted as "$59.88".
            val value = priceFormat.parse(monthPrice.substring(start, end + 1)).toFloat()
            val newValue = value * 12

            val buffer = StringBuilder()
            start.takeIf { it != 0 }?.let {
                buffer.append(monthPrice.substring(0, start))
            }
            buffer.append(priceFormat.format(newValue))

            end.takeIf { it != monthPrice.length - 1 }?.let {
                buffer.append(monthPrice.substring(end + 1))
            }

            return buffer.toString()
        } catch (e: Exception) {
            AppEnvironment.getInstance().logger.apply {
                log("monthPrice = $monthPrice")
                logException(e)
            }
        }

        // Callers treat null as "no crossed-out price to show".
        return null
    }

    /**
     * Produces "<computed yearly> <actual yearly>", such as "$59.88 $39.99". The first part is
     * struck through and shown in the crossed-out color over [0, 6). The actual price is shown in
     * the accent color over [7, 13). The space between them has no style.
     */
    private fun buildDiscountedPriceText(monthPrice: String, yearPrice: String): Spannable? {
        val computedYearlyPrice = computeYearlyPrice(monthPrice)
        if (computedYearlyPrice.isNullOrEmpty()) return null
        return SpannableStringBuilder().apply {
            append(computedYearlyPrice)
            setSpan(
                StrikethroughSpan(),
                0,
                computedYearlyPrice.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(
                    context.resolveColor(R.attr.subscriptionCrossedOutPriceColor
                    )
                ),
                0,
                computedYearlyPrice.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            append(" ")
            append(yearPrice)

            // Starts one character past the computed price, so the space is not colored.
            setSpan(
                ForegroundColorSpan(
                    context.resolveColor(R.attr.subscriptionAccentColor
                    )
                ),
                computedYearlyPrice.length + 1,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Clears all three buttons first so that only the given one ends up selected. The new index is
     * then read back from the selected states.
     */
    private fun selectPlan(planButton: HorizontalPlanButton) {
        binding.monthlyPlanButton.isSelected = false
        binding.yearlyPlanButton.isSelected = false
        binding.lifetimePlanButton.isSelected = false
        planButton.isSelected = true
        // Notifies only when offerings are bound with an entry at this index.
        offerings.getOrNull(selectedPlanIndex)?.let { onPlanSelectedListener?.invoke(it) }
    }

    /**
     * Indices other than 0, 1 and 2 are ignored: the selection does not change and no listener
     * fires.
     */
    fun selectPlanByIndex(index: Int) {
        when (index) {
            0 -> {
                selectPlan(
                    binding.monthlyPlanButton
                )
            }
            1 -> {
                selectPlan(
                    binding.yearlyPlanButton
                )
            }
            2 -> {
                selectPlan(
                    binding.lifetimePlanButton
                )
            }
        }
    }

    fun bindOfferings(
        offerings: List<ProductOffering>,
        discount: Int
    ) {
        // Stored even when fewer than three offerings arrive, so selectPlan can still report
        // whichever indices exist.
        this.offerings = offerings


        // Button texts change only when at least three offerings are given. Any entries past index
        // 2 are not shown.
        if (offerings.size >= 3) {
            binding.monthlyPlanButton.priceText = (context.getString(R.string.subscription_price_per_month, offerings[0].price))
            binding.yearlyPlanButton.priceText = (computeMonthlyPrice(offerings[1].price))
            binding.lifetimePlanButton.priceText = (
                offerings[2].price
            )

            binding.monthlyPlanButton.planText = (offerings[0].period)
            binding.yearlyPlanButton.planText = (
                offerings[1].period
            )
            binding.lifetimePlanButton.planText = (offerings[2].period)
        }


        // The discount badge is shown on every bind, whatever the number of offerings.
        binding.plansTitleText.apply {
            visibility = View.VISIBLE
            text = context.getString(R.string.subscription_discount, discount)
            // The 4dp corner radius is converted to pixels with the system display metrics and
            // rounded to a whole pixel.
            background = MaterialShapeDrawable(
                ShapeAppearanceModel()
                    .withCornerSize(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            Resources.getSystem().displayMetrics
                        ).roundToInt().toFloat()
                    )
            ).apply {
                fillColor = ColorStateList.valueOf(
                    context.resolveColor(R.attr.subscriptionAccentColor
                    )
                )
            }
        }

        // Reads offerings[0] and [1] when at least two offerings are bound.
        if (offerings.size >= 2) {
            // Receives null when the monthly price has no number that can be parsed.
            binding.yearlyPlanButton.discountText = (
                buildDiscountedPriceText(
                    monthPrice = offerings[0].price,
                    yearPrice = offerings[1].price
                )
            )
        }
    }
}
