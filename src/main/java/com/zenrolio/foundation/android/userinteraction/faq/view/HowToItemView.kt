/*
 * Shows an FAQ entry whose description expands and collapses under its title. Setting isExpanded
 * runs a spring on the description's pixel height. Each spring frame goes through
 * applyExpandedHeight, which turns the height into a 0–1 progress for setExpandAnimationProgress
 * to update margin, fade, tint, arrow and title color together. setExpandedInstant jumps straight
 * to either end without the spring. The description is built on first use, so descriptionText and
 * the view's width must be ready by then.
 */
package com.zenrolio.foundation.android.userinteraction.faq.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.dynamicanimation.animation.SpringForce
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import com.google.android.material.math.MathUtils.lerp
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import theme.getColor

internal class HowToItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Built on first access, which adds the child and copies descriptionText into it; later
     * changes to descriptionText do not reach it.
     */
    private val descriptionView by lazy(LazyThreadSafetyMode.NONE) { addDescriptionView() }

    private val arrowView by lazy(LazyThreadSafetyMode.NONE) { ViewCompat.requireViewById<View>(this, R.id.arrow) }

    private val titleView by lazy(LazyThreadSafetyMode.NONE) { ViewCompat.requireViewById<TextView>(this, R.id.title) }

    var descriptionText: CharSequence? = null

    var isExpanded: Boolean
        get() = expanded
        set(value) {
            expanded = value
            animateExpansion()
        }

    private var expanded = false

    private val expandSpring = SpringAnimation(this, object : FloatPropertyCompat<HowToItemView>("descriptionHeight") {
        override fun setValue(view: HowToItemView, value: Float) = applyExpandedHeight(value)
        override fun getValue(view: HowToItemView) = descriptionView.height.toFloat()
    })

    private var instantExpanded = expanded

    /**
     * Fixed at first read to the height measured in addDescriptionView; it is both the spring's
     * open target and the divisor for progress.
     */
    val expandedDescriptionHeight by lazy(LazyThreadSafetyMode.NONE) { descriptionView.measuredHeight }

    /**
     * Read once, so the extra margin added while expanding is always measured from the view's
     * original margin.
     */
    private val initialBottomMargin by lazy(LazyThreadSafetyMode.NONE) {
        (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
    }

    // Reads the dimension as pixel size or as float, depending on the requested type
    private val spacing: Float by lazy {
        // type is fixed to Float, so getDimension runs and the cast below succeeds.
        val type: KClass<*> = Float::class
        val value: Number = if (type == Float::class) {
            context.resources.getDimension(R.dimen.expandSpacing)
        } else if (type == Int::class) {
            context.resources.getDimensionPixelSize(R.dimen.expandSpacing)
        } else {
            error("Unknown type")
        }
        value as Float
    }

    private var expandOffset = 0f

    private val titleTextColor by lazy(LazyThreadSafetyMode.NONE) { titleView.currentTextColor }

    private val colorPrimary by lazy { getColor(context, R.attr.colorPrimary) }

    /**
     * Alpha 15 of 255 gives a faint primary tint; building it here resolves colorPrimary during
     * construction.
     */
    private val dimmedColor = ColorUtils.setAlphaComponent(colorPrimary, 15)

    private var currentColor = 0

    private var inflatedTextView: TextView? = null

    init {
        expandSpring.apply {
            if (spring == null) {
                spring = SpringForce()
            }
            // No-bouncy damping keeps the height from overshooting the open height or dipping
            // below zero.
            spring.dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
            spring.stiffness = 500f
        }
    }

    private fun addDescriptionView(): TextView {
        val tvWidth = width - (paddingLeft + paddingRight)

        return inflateTextView().apply {
            text = descriptionText
            movementMethod = FaqHowToDescriptionTextView.LinkTouchHandler.INSTANCE

            // An AT_MOST width with an unspecified height makes measuredHeight the full wrapped
            // text height.
            measure(
                MeasureSpec.makeMeasureSpec(
                    tvWidth,
                    MeasureSpec.AT_MOST
                ),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            addView(this)
        }
    }

    private fun animateExpansion() {
        // For example, with an open height of 240 px the spring heads to 240 when opening and to 0
        // when closing.
        expandSpring.animateToFinalPosition(if (isExpanded) expandedDescriptionHeight.toFloat() else 0f)
    }

    private fun inflateTextView(): TextView {
        // Inflated with this as parent but not attached, so it gets this layout's params;
        // addDescriptionView attaches it.
        return inflatedTextView ?: checkNotNull(
            LayoutInflater.from(context).inflate(R.layout.faq_how_to_description, this, false)
        ) as TextView
    }

    private fun setExpandAnimationProgress(progress: Float) {
        // The extra margin scales with progress; progress 0.5 with a spacing of 16 adds 8.
        expandOffset = lerp(0f, spacing, progress)
        (layoutParams as MarginLayoutParams).let {
            it.bottomMargin = (initialBottomMargin + expandOffset).toInt()
            layoutParams = it
        }
        // The description stays invisible for the first half, then fades in linearly; progress
        // 0.75 gives alpha 0.5.
        descriptionView.alpha = if (progress >= 0.5f) (progress - 0.5f) / 0.5f else 0f
        currentColor = ColorUtils.blendARGB(Color.TRANSPARENT, dimmedColor, progress)
        arrowView.rotation = lerp(0f, 180f, progress)
        titleView.setTextColor(
            ColorUtils.blendARGB(
                titleTextColor,
                colorPrimary,
                progress
            )
        )
    }

    private fun applyExpandedHeight(height: Float) {
        val descriptionView = descriptionView
        val layoutParams = descriptionView.layoutParams as MarginLayoutParams
        // Layout params take whole pixels, but progress uses the unrounded height; 120.4 of 240
        // gives about 0.50.
        val roundHeight = height.roundToInt()
        layoutParams.height = roundHeight
        val processNow = expandedDescriptionHeight
        setExpandAnimationProgress(height / processNow)
        descriptionView.layoutParams = layoutParams
    }

    override fun onDraw(canvas: Canvas) {
        // The tint is painted first so the view's own content draws over it.
        canvas.drawColor(currentColor)
        super.onDraw(canvas)
    }

    fun setExpandedInstant(expanded: Boolean) {
        instantExpanded = expanded
        // Writes the backing field directly, which skips the isExpanded setter and its spring.
        this.expanded = expanded
        val descriptionParams = descriptionView.layoutParams
        descriptionParams.height = if (instantExpanded) expandedDescriptionHeight else 0
        descriptionView.layoutParams = descriptionParams
        if (instantExpanded) {
            setExpandAnimationProgress(1f)
        } else {
            setExpandAnimationProgress(0f)
        }
    }

    companion object
}
