/*
 * Maps a plan's PromotionModel to a PromotionStyle and applies it to a one-line label. setStyle
 * records the style, adds a star only for the special style, and then delegates the background and
 * text to subclasses through three abstract hooks, asking for auto-sizing only on discount labels.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.util.TypedValueCompat
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import kotlin.math.roundToInt

/** How a promotion label looks. */
internal sealed interface PromotionStyle {
    object Regular : PromotionStyle

    data class Discount(val discount: Int) : PromotionStyle

    object Special : PromotionStyle
}

/** The label over a plan: its style gives its background and text. */
internal abstract class PromoLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * These sizes are computed once per view from the system display metrics, not from this view's
     * context. For example, at density 2 and font scale 1, this gives 24 px and 18 px text sizes,
     * 12 px padding and a 20 px square star.
     */
    open val maxTextSize: Int = TypedValueCompat.spToPx(12f, Resources.getSystem().displayMetrics).roundToInt()
    open val minTextSize: Int = TypedValueCompat.spToPx(9f, Resources.getSystem().displayMetrics).roundToInt()
    open val horizontalPadding: Int = TypedValueCompat.dpToPx(6f, Resources.getSystem().displayMetrics).roundToInt()
    /**
     * setCompoundDrawablesRelative draws a drawable at its own bounds, so the star is given these
     * bounds before it is attached.
     */
    open val compoundDrawableBounds: Rect = Rect(
        0,
        0,
        TypedValueCompat.dpToPx(10f, Resources.getSystem().displayMetrics).roundToInt(),
        TypedValueCompat.dpToPx(10f, Resources.getSystem().displayMetrics).roundToInt(),
    )

    /**
     * This is null until setStyle is first called, and only setStyle changes it.
     */
    var promotionStyle: PromotionStyle? = null
        private set

    abstract fun setTextWithAutoSize(text: CharSequence, autoSize: Boolean)

    abstract fun setBackgroundInternal(style: PromotionStyle)

    abstract fun getStyleText(style: PromotionStyle): String

    /**
     * The start and end padding follow the layout direction, and the top and bottom padding keep
     * their current values.
     */
    open fun applyLayoutDefaults() {
        gravity = Gravity.CENTER
        maxLines = 1
        setTextColor(Color.WHITE)
        setPaddingRelative(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
    }

    /**
     * Popular maps to Regular, BestOffer to Special, and Discount(30) to Discount(30).
     */
    fun setStyle(promotion: PromotionModel) {
        val style = when (promotion) {
            is PromotionModel.Popular -> PromotionStyle.Regular
            is PromotionModel.BestOffer -> PromotionStyle.Special
            is PromotionModel.Discount -> PromotionStyle.Discount(promotion.discount)
        }
        // The style is stored before the hooks run, so a subclass reading promotionStyle inside
        // them sees the new style.
        promotionStyle = style
        // Only the special label carries the star at its start.
        val star = if (style is PromotionStyle.Special) {
            ContextCompat.getDrawable(context, R.drawable.subscription2_promo_star)?.apply { bounds = compoundDrawableBounds }
        } else {
            null
        }
        // Passing null for the other styles removes a star left over from an earlier Special
        // style.
        setCompoundDrawablesRelative(star, null, null, null)
        setBackgroundInternal(style)
        // Only discount labels request auto-sizing.
        setTextWithAutoSize(getStyleText(style), style is PromotionStyle.Discount)
    }
}
