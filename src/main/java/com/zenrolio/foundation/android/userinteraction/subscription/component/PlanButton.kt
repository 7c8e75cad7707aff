/*
 * A ConstraintLayout that shows a price label and a period label, with a rounded background that
 * changes when the view is selected. The constructor inflates the layout into itself. Outside the
 * layout editor it then reads styled attributes and builds two MaterialShapeDrawables that share
 * one corner shape: a thin outline for the normal state and a thicker, tinted one for the selected
 * state. A StateListDrawable joins the two as the background. The two text properties read and
 * write the bound TextViews directly.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.TypedValueCompat
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import viewbinding.viewBinding
import theme.getColor as getThemeColor
import viewbinding.ViewBindingFactory

class PlanButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Binds to this view's own children, which exist only after the inflate call in init.
     */
    private val binding by viewBinding(this) { ViewBindingFactory(ViewPlanButtonBinding::class.java).bind(this) }

    var priceText: CharSequence
        get() = binding.priceText.text
        set(value) {
            binding.priceText.text = value
        }

    var planText: CharSequence
        get() = binding.periodText.text
        set(value) {
            binding.periodText.text = value
        }

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot set to true, the inflated views become children of this
        // ConstraintLayout.
        checkNotNull(inflater.inflate(R.layout.view_plan_button, this, true))
        // In layout preview this step is skipped, so the preview has no state background and no
        // custom text colours.
        if (!isInEditMode) {
            applyAttributes(context, attrs)
        }
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Clips the children to the background's rounded outline.
        clipToOutline = true
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.PlanButton, 0, 0)
        val cornerRadius =
            context.resources.getDimension(R.dimen.plan_button_corner_radius)

        val defaultOutlineColor = getThemeColor(context, R.attr.subscriptionAccentColor)
        val borderColor = typedArray.getColorStateList(R.styleable.PlanButton_buttonOutlineColor)
        // A fraction such as 20% reads as 0.2. A missing attribute gives 0, which makes the
        // selected fill fully transparent.
        val selectedBackgroundAlpha = typedArray.getFraction(R.styleable.PlanButton_selectedButtonAlpha, 1, 1, 0f)

        val shapeAppearanceModel = ShapeAppearanceModel()
            .withCornerSize(cornerRadius)

        val normalDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            // The dp conversion uses the system display metrics rather than the context's.
            val dp1AsPx = TypedValueCompat.dpToPx(1f, Resources.getSystem().displayMetrics)
            strokeWidth = dp1AsPx
            fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
            strokeColor = borderColor
        }

        val selectedDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            val dp2AsPx = TypedValueCompat.dpToPx(2f, Resources.getSystem().displayMetrics)
            strokeWidth = dp2AsPx
            // For example, an alpha of 0.2 becomes 51 of 255 on the border colour. Without an
            // outline colour attribute, the fill is null.
            fillColor = borderColor?.withAlpha((selectedBackgroundAlpha * 255f).toInt())
            strokeColor = ColorStateList.valueOf(defaultOutlineColor)
        }

        // StateListDrawable uses the first state that matches, so the selected entry must come
        // before the wildcard. Otherwise the wildcard would always win.
        background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
            addState(StateSet.WILD_CARD, normalDrawable)
        }

        binding.periodText.setTextColor(typedArray.getColorStateList(R.styleable.PlanButton_buttonTextColor))
        binding.priceText.setTextColor(typedArray.getColorStateList(R.styleable.PlanButton_buttonTextColor))

        // Recycled only after the last attribute read, because the text colours above still read
        // from it.
        typedArray.recycle()
    }
}
