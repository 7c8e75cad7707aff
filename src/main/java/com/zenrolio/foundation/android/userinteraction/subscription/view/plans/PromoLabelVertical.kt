/*
 * Draws a vertical promo label on a rounded, elevated shape whose fill color comes from a theme
 * attribute chosen by PromotionStyle. Text can be auto-sized between minTextSize and maxTextSize
 * or fixed at maxTextSize. After measuring, a Special label drops its start drawable when the text
 * doesn't fit. After layout, a Discount label whose text still overflows at the minimum size is
 * replaced by a short percentage string.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.util.TypedValueCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import formatting.PromoNumberFormatter
import kotlin.math.roundToInt
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import theme.resolveColor

internal class PromoLabelVertical @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : PromoLabel(context, attrs, defStyleAttr) {

    /**
     * Creating the drawable also installs it as the view background, so nothing is drawn behind
     * the text until setBackgroundInternal first touches it. Later calls only change its fill.
     */
    private val backgroundDrawable by lazy {
        MaterialShapeDrawable(
            ShapeAppearanceModel()
                .withCornerSize(
                    TypedValueCompat.dpToPx(4f, Resources.getSystem().displayMetrics)
                )
        ).apply {
            background = this
        }
    }

    init {
        applyLayoutDefaults()
    }

    override fun setTextWithAutoSize(text: CharSequence, autoSize: Boolean) {
        if (autoSize) {
            // Auto-size steps in 1px increments between the two pixel sizes.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                /* textView = */ this,
                /* autoSizeMinTextSize = */ minTextSize,
                /* autoSizeMaxTextSize = */ maxTextSize,
                /* autoSizeStepGranularity = */ 1,
                /* unit = */ TypedValue.COMPLEX_UNIT_PX
            )
        } else {
            // Auto-size has to be turned off before a fixed size is set.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                /* textView = */ this,
                /* autoSizeTextType = */ TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
            )

            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())

        }

        setText(text)
    }

    override fun applyLayoutDefaults() {
        super.applyLayoutDefaults()

        // Elevation is set so the 3dp shadow is cast by the shape background.
        elevation = TypedValueCompat.dpToPx(3f, Resources.getSystem().displayMetrics)

        compoundDrawablePadding = TypedValueCompat.dpToPx(3f, Resources.getSystem().displayMetrics).roundToInt()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        (promotionStyle as? PromotionStyle.Discount)?.let {
            // Overflow means the text is wider than the width inside the left and right padding.
            if (paint.measureText(text, 0, text.length) > measuredWidth - (paddingLeft + paddingRight)) {
                // The short form is used only once auto-size has already shrunk the text to the
                // minimum, so the full string is kept while any shrinking remains.
                if (textSize <= minTextSize) {
                    // The short form is a minus sign, the discount formatted by
                    // PromoNumberFormatter.percent, and a percent sign. It is set without
                    // auto-size, so it is drawn at maxTextSize.
                    val textValue = "-${PromoNumberFormatter.percent.format(it.discount)}%"

                    setTextWithAutoSize(textValue, false)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // If the text doesn't fit, drop the start drawable
        (promotionStyle as? PromotionStyle.Special)?.let {
            // Compound padding includes the drawables' widths and their padding, so this checks
            // the space left beside the icons. Nothing here restores the drawable once it is
            // removed.
            if (paint.measureText(text, 0, text.length) > measuredWidth - (compoundPaddingLeft + compoundPaddingRight)) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    compoundDrawablesRelative[1],
                    compoundDrawablesRelative[2],
                    compoundDrawablesRelative[3]
                )
            }
        }
    }

    override fun setBackgroundInternal(style: PromotionStyle) {
        val attr = when (style) {
            is PromotionStyle.Regular -> R.attr.promoRegularColor
            is PromotionStyle.Discount -> R.attr.promoDiscountColor
            is PromotionStyle.Special -> R.attr.promoSpecialColor
        }

        // The same drawable is reused, so switching style only changes its fill color.
        backgroundDrawable.fillColor = ColorStateList.valueOf(context.resolveColor(attr))
    }

    override fun getStyleText(style: PromotionStyle): String {
        return when (style) {
            is PromotionStyle.Regular -> context.getString(R.string.subscription2_promo_regular)
            is PromotionStyle.Discount -> context.getString(R.string.subscription2_promo_discount_vertical, style.discount)
            is PromotionStyle.Special -> context.getString(R.string.subscription2_promo_special)
        }
    }
}
