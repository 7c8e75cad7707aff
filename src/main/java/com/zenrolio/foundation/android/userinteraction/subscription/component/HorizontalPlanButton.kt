/*
 * A row-style selectable plan with a checkable selectionButton. It swaps between two rounded,
 * transparent-filled backgrounds that differ in stroke width and theme stroke color. Tapping
 * selectionButton is forwarded as a click on the whole row whenever the button's checked state
 * differs from isSelected, so the row's click listener decides the selection. setSelected then
 * switches the background and brings the button's checked state in line with isSelected. In the
 * layout editor no backgrounds are built and no attributes are read.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import viewbinding.viewBinding
import viewbinding.ViewBindingFactory
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewHorizontalPlanButtonBinding
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import subscriptionresources.ProductDetails
import subscriptionresources.SubscriptionAttributes
import subscriptionresources.SubscriptionLayouts
import subscriptionresources.SubscriptionStyleables
import theme.getColor as resolveThemeColor

internal class HorizontalPlanButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding(this) {
        ViewBindingFactory(ViewHorizontalPlanButtonBinding::class.java).bind(this)
    }

    /**
     * Both are null only in the layout editor, where setSelected then removes the background.
     */
    private val normalBackground: MaterialShapeDrawable?
    private val selectedBackground: MaterialShapeDrawable?

    init {
        val inflater = LayoutInflater.from(this.context)
        checkNotNull(inflater.inflate(SubscriptionLayouts.viewHorizontalPlanButton, this, true))
        if (!isInEditMode) {
            val radius = context.resources.getDimension(ProductDetails.planCornerRadius)

            // The corner radius dimension is used as an absolute size in pixels for every corner.
            normalBackground = MaterialShapeDrawable(
                ShapeAppearanceModel().withCornerSize(AbsoluteCornerSize(radius))
            ).apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                setStrokeWidth(context.resources.getDimension(ProductDetails.planStrokeWidth))
                strokeColor = ColorStateList.valueOf(
                    resolveThemeColor(
                        context,
                        SubscriptionAttributes.planStrokeColor
                    )
                )
            }

            selectedBackground = MaterialShapeDrawable(
                ShapeAppearanceModel().withCornerSize(AbsoluteCornerSize(radius))
            ).apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                setStrokeWidth(context.resources.getDimension(ProductDetails.planSelectedStrokeWidth))
                strokeColor = ColorStateList.valueOf(
                    resolveThemeColor(
                        context,
                        SubscriptionAttributes.selectedPlanStrokeColor
                    )
                )
            }

            applyAttributes(context, attrs)
        } else {
            normalBackground = null
            selectedBackground = null
        }
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        clipToOutline = true
        binding.selectionButton.setOnClickListener {
            // The tap is forwarded only when the button's checked state no longer matches
            // isSelected, and then the row's own click listener decides what happens.
            if (isSelected != binding.selectionButton.isChecked) {
                performClick()
            }
        }

        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            SubscriptionStyleables.PlanButton,
            0,
            0
        )
        // planColor tints selectionButton and is read from the same PlanButton attributes as
        // DiscountPlanButton.
        binding.selectionButton.buttonTintList =
            styledAttributes.getColorStateList(SubscriptionStyleables.PlanButton_planColor)
        styledAttributes.recycle()

        // The row starts with the unselected background until setSelected is called.
        background = normalBackground
    }

    var discountText: CharSequence?
        get() = binding.descriptionText.text

        set(value) {
            binding.descriptionText.text = value
            // A null or empty value hides the description with GONE, so it takes no space in the
            // row.
            if (value.isNullOrEmpty()) {
                binding.descriptionText.visibility = View.GONE
            } else {
                binding.descriptionText.visibility = View.VISIBLE
            }
        }

    var planText: CharSequence?
        get() = binding.periodText.text
        set(value) {
            binding.periodText.text = value
        }

    var priceText: CharSequence?
        get() = binding.priceText.text
        set(value) {
            binding.priceText.text = value
        }

    override fun setSelected(selected: Boolean) {
        // The background is swapped before super.setSelected, which passes the selected state to
        // the children and refreshes the drawable state.
        background = if (selected) selectedBackground else normalBackground
        super.setSelected(selected)
        // Setting isChecked directly does not run selectionButton's click listener, so this sync
        // can't trigger performClick again.
        binding.selectionButton.isChecked = selected
    }
}
