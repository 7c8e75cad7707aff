/*
 * A selectable plan tile that inflates its own layout into itself and, outside the layout editor,
 * builds a background that changes with the selected state. Normally it shows a transparent shape
 * with a thin outline in planColor; when selected it shows a thicker outline in the theme's
 * selected stroke color and a partly transparent planColor fill. The colors come from the
 * PlanButton styleable attributes, and the three text properties write straight into the bound
 * child views. The badge text is drawn struck through, and callers switch between the two looks by
 * setting isSelected.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getColorStateListOrThrow
import viewbinding.viewBinding
import viewbinding.ViewBindingFactory
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewDiscountPlanButtonBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import androidx.core.util.TypedValueCompat
import subscriptionresources.ProductDetails
import subscriptionresources.SubscriptionAttributes
import subscriptionresources.SubscriptionLayouts
import subscriptionresources.SubscriptionStyleables
import theme.getColor as resolveThemeColor

internal class DiscountPlanButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding wraps this view's own children, which exist only after init inflates the layout
     * with attachToRoot set to true.
     */
    private val binding by viewBinding(this) {
        ViewBindingFactory(ViewDiscountPlanButtonBinding::class.java).bind(this)
    }

    init {
        val inflater = LayoutInflater.from(this.context)
        // Inflating with attachToRoot true adds the layout's children to this view, and
        // checkNotNull throws IllegalStateException if inflate returns null.
        checkNotNull(inflater.inflate(SubscriptionLayouts.viewDiscountPlanButton, this, true))
        // In the layout editor all styling is skipped, so the preview has no state backgrounds and
        // no text colors.
        if (!isInEditMode) {
            applyAttributes(context, attrs)
        }
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Children are clipped to the rounded outline that the shape background supplies.
        clipToOutline = true

        val radius = context.resources.getDimension(ProductDetails.discountPlanCornerRadius)

        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            SubscriptionStyleables.PlanButton,
            0,
            0
        )
        val selectedTextColor = resolveThemeColor(
            context,
            SubscriptionAttributes.selectedPlanStrokeColor
        )
        // getColorStateListOrThrow throws IllegalArgumentException when planColor is not set, so
        // every use of this view must supply it.
        val selectedColor = styledAttributes.getColorStateListOrThrow(
            SubscriptionStyleables.PlanButton_planColor
        )

        val shapeModel = ShapeAppearanceModel().withCornerSize(radius)

        val defaultShape = MaterialShapeDrawable(shapeModel)
        defaultShape.fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
        // The dp conversion uses the system display metrics, not the context's, so at a density of
        // 3.0 this stroke is 3px.
        defaultShape.setStrokeWidth(TypedValueCompat.dpToPx(1.0f, Resources.getSystem().displayMetrics))
        defaultShape.strokeColor = selectedColor

        val selectedShape = MaterialShapeDrawable(shapeModel)
        // With base and pbase both 1, getFraction returns the attribute's fraction as written. For
        // example, 20% gives 0.2 and an alpha of 51, and a missing attribute gives 0, a fully
        // transparent fill.
        val selectedShapeAlpha = (
            255 * styledAttributes.getFraction(
                SubscriptionStyleables.PlanButton_selectedFillAlpha,
                1,
                1,
                0f
            )
            ).toInt()
        // withAlpha replaces the alpha of every state color in planColor with the computed value.
        selectedShape.fillColor = selectedColor.withAlpha(selectedShapeAlpha)
        selectedShape.setStrokeWidth(TypedValueCompat.dpToPx(2.0f, Resources.getSystem().displayMetrics))
        selectedShape.strokeColor = ColorStateList.valueOf(selectedTextColor)

        val states = StateListDrawable()
        // StateListDrawable uses the first state that matches, and WILD_CARD matches every state,
        // so it must be added last or the selected shape would never show.
        states.addState(intArrayOf(android.R.attr.state_selected), selectedShape)
        states.addState(StateSet.WILD_CARD, defaultShape)

        background = states

        // Primary and secondary text share the textColor attribute, while the badge uses
        // priceTextColor.
        binding.primaryText.setTextColor(styledAttributes.getColorStateList(SubscriptionStyleables.PlanButton_textColor))
        binding.secondaryText.setTextColor(styledAttributes.getColorStateList(SubscriptionStyleables.PlanButton_textColor))
        binding.badgeText.setTextColor(styledAttributes.getColorStateList(SubscriptionStyleables.PlanButton_priceTextColor))

        // Recycling must come after the last read from styledAttributes, because reading after
        // recycle throws.
        styledAttributes.recycle()

        // Marks badgeText as the undiscounted price.
        binding.badgeText.paintFlags = binding.badgeText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    var planText: CharSequence?
        get() = binding.primaryText.text
        set(value) {
            binding.primaryText.text = value
        }

    /**
     * Backed by secondaryText, not a separate price view.
     */
    var discountPriceText: CharSequence?
        get() = binding.secondaryText.text
        set(value) {
            binding.secondaryText.text = value
        }

    /**
     * This text goes into badgeText, which applyAttributes draws struck through.
     */
    var priceText: CharSequence?
        get() = binding.badgeText.text
        set(value) {
            binding.badgeText.text = value
        }
}
