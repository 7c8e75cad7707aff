/*
 * Draws a horizontal promo label whose background is a diagonal gradient and whose text is drawn
 * at one of two fixed sizes. The three gradient palettes are read once from the
 * Subscription2PromoLabel styleable in init, and the palette for the current PromotionStyle is
 * picked in setBackgroundInternal. Text size is not auto-sized: refreshText compares the measured
 * text width with textResizeThresholdWidth. It runs whenever that threshold is assigned and before
 * every setTextWithAutoSize call.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.util.TypedValueCompat
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import com.torvavel.journal.diary.lock.mood.tracker.free.R

internal class PromoLabelHorizontal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : PromoLabel(context, attrs, defStyleAttr) {

    /**
     * Placeholder palettes that init always replaces, because readPromoColors either returns a
     * palette or throws.
     */
    private var defaultColors: IntArray = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
    private var discountColors: IntArray = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
    private var accentColors: IntArray = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)

    /**
     * Sizes are converted with the system display metrics rather than this view's context, so they
     * follow the device density and font scale, not per-context overrides.
     */
    override val maxTextSize = TypedValueCompat.spToPx(14f, Resources.getSystem().displayMetrics).roundToInt()
    override val minTextSize = TypedValueCompat.spToPx(12f, Resources.getSystem().displayMetrics).roundToInt()
    override val horizontalPadding = TypedValueCompat.dpToPx(10f, Resources.getSystem().displayMetrics).roundToInt()
    override val compoundDrawableBounds = Rect(
        0,
        0,
        TypedValueCompat.dpToPx(10f, Resources.getSystem().displayMetrics).roundToInt(),
        TypedValueCompat.dpToPx(15f, Resources.getSystem().displayMetrics).roundToInt(),
    )

    /**
     * Assigning a width re-picks the text size for the text already shown. At the default of 0 the
     * condition in refreshText is never met, so the small size is used.
     */
    var textResizeThresholdWidth: Int by Delegates.observable(0) { _, _, _ -> refreshText(this, text) }

    init {
        // Each of the three attributes is required; a missing one throws before recycle is
        // reached.
        context.obtainStyledAttributes(attrs, R.styleable.Subscription2PromoLabel, 0, 0).also {
            defaultColors = it.readPromoColors(R.styleable.Subscription2PromoLabel_regularColors)
            discountColors = it.readPromoColors(R.styleable.Subscription2PromoLabel_discountColors)
            accentColors = it.readPromoColors(R.styleable.Subscription2PromoLabel_specialColors)
            it.recycle()
        }

        // Runs after the palettes are read, so the padding set here overrides whatever the
        // parent's defaults left.
        applyLayoutDefaults()
    }

    private fun TypedArray.readPromoColors(index: Int): IntArray {
        // The value must resolve to a resource id; -1 means the attribute was absent, and
        // construction fails with an IllegalStateException.
        val id = getResourceId(index, -1)

        if (id == -1) {
            error("Specify \"app:promoColors\"")
        }

        return when (getType(index)) {
            TypedValue.TYPE_REFERENCE -> {
                // An array resource is used as is; its entries become the gradient stops in order.
                resources.getIntArray(id)
            }

            TypedValue.TYPE_INT_COLOR_ARGB8, TypedValue.TYPE_INT_COLOR_RGB8 -> {
                // A single color fills both ends of the gradient
                val color = ContextCompat.getColor(context, id)

                intArrayOf(
                    color,
                    color,
                )
            }

            else -> error("Unable to resolve promo color")
        }
    }

    /**
     * The autoSize flag is ignored. The size is chosen before the new text is set, measuring with
     * the paint's current size.
     */
    override fun setTextWithAutoSize(text: CharSequence, autoSize: Boolean) {
        refreshText(this, text)

        setText(text)
    }

    override fun applyLayoutDefaults() {
        super.applyLayoutDefaults()

        compoundDrawablePadding = TypedValueCompat.dpToPx(4f, Resources.getSystem().displayMetrics).roundToInt()
    }

    override fun setBackgroundInternal(style: PromotionStyle) {
        val colors = when (style) {
            is PromotionStyle.Regular -> defaultColors
            is PromotionStyle.Discount -> discountColors
            is PromotionStyle.Special -> accentColors
        }

        // The gradient runs from the bottom-left corner to the top-right corner through the chosen
        // stops.
        background = GradientDrawable(
            GradientDrawable.Orientation.BL_TR,
            colors
        ).apply {
            cornerRadii = backgroundCornerRadiusArray
        }
    }

    override fun getStyleText(style: PromotionStyle): String {
        return when (style) {
            is PromotionStyle.Regular -> context.getString(R.string.subscription2_promo_regular)
            is PromotionStyle.Discount -> context.getString(R.string.subscription2_promo_discount_horizontal, style.discount)
            is PromotionStyle.Special -> context.getString(R.string.subscription2_promo_special)
        }
    }

    /**
     * Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left. In left-to-right
     * locales only top-right and bottom-left get 8dp; right-to-left mirrors this. The direction
     * comes from the default locale, not from the view's layout direction.
     */
    private val backgroundCornerRadiusArray: FloatArray
        get() {
            val x = TypedValueCompat.dpToPx(8f, Resources.getSystem().displayMetrics)
            return if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                floatArrayOf(x, x, 0f, 0f, x, x, 0f, 0f)
            } else {
                floatArrayOf(0f, 0f, x, x, 0f, 0f, x, x)
            }
        }

    // Uses the large text size only while the text is narrower than the threshold
    private fun refreshText(view: PromoLabelHorizontal, textValue: CharSequence) {
        val textWidth = view.paint.measureText(textValue, 0, textValue.length)

        // The comparison is strict: with a threshold of 200px, text measuring 150px gets
        // maxTextSize, while 200px or 250px gets minTextSize.
        if (view.textResizeThresholdWidth > textWidth) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.maxTextSize.toFloat())
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.minTextSize.toFloat())
        }
    }
}
