/*
 * Renders one subscription plan as a wide button, with the plan period in the header, a composed
 * price line, an installment subtitle, an interval note and an optional promotion label. The
 * layout is inflated into this view itself, and the generated binding is created for this group by
 * the nested factory. The header, progress and primary views are exposed to the base class through
 * the overridden properties. setData decides visibility and text for each row, and sets the
 * minimum height from whether an old price exists.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.strikeThrough
import androidx.core.util.TypedValueCompat
import androidx.core.view.isVisible

import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonHorizontalBinding

import fonts.AppFonts
import fonts.toTypeface
import themes.resolveColor
import viewbinding.ViewBindingFactory
import viewbinding.viewBinding

import kotlin.math.roundToInt

internal class PlanButtonHorizontal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlanButtonBase(context, attrs, defStyleAttr) {

    /**
     * The binding is built for this view's own children, so it is only usable after the inflate
     * call in init.
     */
    private val binding by viewBinding(BindingFactory(this))

    override val period: TextView by lazy { binding.headerText }
    override val progress: View by lazy { binding.progressIndicator }
    override val primaryView: View by lazy { binding.headerText }
    private val promotionLabel: PromoLabelHorizontal by lazy { binding.promoLabel }

    /**
     * Both heights are converted from dp with the system display metrics. At density 2.0, 52dp
     * becomes 104px and 68dp becomes 136px.
     */
    private val shortHeight = TypedValueCompat.dpToPx(52f, Resources.getSystem().displayMetrics).roundToInt()
    private val tallHeight = TypedValueCompat.dpToPx(68f, Resources.getSystem().displayMetrics).roundToInt()

    init {
        val inflater = LayoutInflater.from(getContext())
        checkNotNull(inflater.inflate(R.layout.view_plan_button_horizontal, this, true))
        // Fonts are applied after inflation because applyFonts reads the views through the
        // binding.
        applyFonts()
    }

    override fun setData(uiModel: PlanUiModel) {
        super.setData(uiModel)

        // The full price is hidden when it only repeats the installment price
        binding.priceText.isVisible = !uiModel.isTrial &&
            (uiModel.isSinglePayment || uiModel.price != uiModel.installmentPrice)
        // For a non-trial installment plan whose price equals its installment price, the price row
        // is hidden and only this subtitle shows the amount. A trial hides every row.
        binding.subtitleText.isVisible = !uiModel.isTrial && !uiModel.isSinglePayment
        binding.infoText.isVisible = !uiModel.isTrial &&
            !uiModel.isSinglePayment && !uiModel.installmentPaymentInterval.isNullOrBlank()

        binding.priceText.text = createPrice(uiModel)
        binding.subtitleText.text = uiModel.installmentPrice
        binding.infoText.text = uiModel.installmentPaymentInterval

        // The tall height is chosen whenever oldPrice is non-null, even when it is blank and
        // createPrice shows no struck-through price.
        minHeight = if (uiModel.oldPrice != null) tallHeight else shortHeight
    }

    fun setPromotionData(promotion: PromotionModel?) {
        promotionLabel.isVisible = promotion != null
        // The label's style is only updated when a promotion exists, and a null promotion just
        // hides the label.
        promotion?.let(promotionLabel::setStyle)
    }

    override fun applyFonts() {
        super.applyFonts()
        binding.headerText.typeface = toTypeface(context, binding.headerText.typeface, AppFonts.medium)
        binding.subtitleText.typeface = toTypeface(context, binding.subtitleText.typeface, AppFonts.regular)
    }

    private fun createPrice(uiModel: PlanUiModel): CharSequence =
        buildSpannedString {
            if (!uiModel.oldPrice.isNullOrBlank()) {
                strikeThrough {
                    // For oldPrice "$9.99", price "$4.99" and period "month", this gives "$9.99
                    // $4.99 month", with only the first amount struck through and in the old-price
                    // colour.
                    color(context.resolveColor(R.attr.subscriptionOldPriceColor)) {
                        append(uiModel.oldPrice)
                    }
                }
                append(" ")
            }

            // 65% alpha
            color(ColorUtils.setAlphaComponent(context.resolveColor(R.attr.subscriptionPriceColor), 166)) {
                append(uiModel.price)
                if (!uiModel.period.isNullOrBlank()) {
                    append(" ")
                    append(uiModel.period ?: "")
                }
            }
        }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // This is recomputed on every layout pass from the measured width. A 1000px button gives
        // the label a 300px threshold.
        binding.promoLabel.textResizeThresholdWidth = (width * 0.3).toInt()
    }

    private class BindingFactory(
        private val group: ViewGroup,
    ) : (ViewGroup) -> ViewPlanButtonHorizontalBinding {

        /**
         * The view argument is ignored and the group captured at construction is always bound.
         */
        override fun invoke(view: ViewGroup): ViewPlanButtonHorizontalBinding =
            ViewBindingFactory(ViewPlanButtonHorizontalBinding::class.java).bind(group)
    }
}
