/*
 * Renders one subscription plan as a tall button, with the period as its title, the price below it
 * and, when present, the old price crossed out. It inflates its layout into itself and binds it
 * through the nested factory, which always binds the captured group. The overridden properties
 * hand the title, progress and price views to the base class. Fonts are applied once in init,
 * after inflation.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible

import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonVerticalBinding

import fonts.AppFonts
import fonts.toTypeface
import viewbinding.ViewBindingFactory
import viewbinding.viewBinding

internal class PlanButtonVertical @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlanButtonBase(context, attrs, defStyleAttr) {

    private val binding by viewBinding(BindingFactory(this))

    override val period: TextView by lazy { binding.titleText }
    override val progress: View by lazy { binding.progressIndicator }
    override val primaryView: View by lazy { binding.priceText }

    init {
        val inflater = LayoutInflater.from(getContext())
        checkNotNull(inflater.inflate(R.layout.view_plan_button_vertical, this, true))
        applyFonts()
    }

    override fun setData(uiModel: PlanUiModel) {
        super.setData(uiModel)

        binding.priceText.isVisible = !uiModel.isTrial
        // The old price row appears only for non-trial plans that have a non-null oldPrice, and a
        // trial hides both rows.
        binding.subtitleText.isVisible = !uiModel.isTrial && uiModel.oldPrice != null

        binding.priceText.text = uiModel.price
        binding.subtitleText.text = uiModel.oldPrice
    }

    override fun applyFonts() {
        super.applyFonts()
        binding.titleText.typeface = toTypeface(context, binding.titleText.typeface, AppFonts.semiBold)
        binding.priceText.typeface = toTypeface(context, binding.priceText.typeface, AppFonts.regular)
        binding.subtitleText.typeface = toTypeface(context, binding.subtitleText.typeface, AppFonts.medium)
        // The subtitle takes the price text's current paint flags and adds strike-through, so the
        // old price is drawn crossed out.
        binding.subtitleText.paintFlags = binding.priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private class BindingFactory(
        private val group: ViewGroup,
    ) : (ViewGroup) -> ViewPlanButtonVerticalBinding {

        override fun invoke(view: ViewGroup): ViewPlanButtonVerticalBinding =
            ViewBindingFactory(ViewPlanButtonVerticalBinding::class.java).bind(group)
    }
}
