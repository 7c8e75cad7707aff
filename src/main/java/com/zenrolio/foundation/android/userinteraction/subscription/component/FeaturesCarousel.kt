/*
 * Shows a horizontal strip of drawable images that scrolls by itself without end. When the view is
 * attached, a long linear ValueAnimator starts, and each update scrolls by the change since the
 * previous value, kept in lastAnimatedValue. Detaching cancels the animator and resets that value.
 * setItems reports Int.MAX_VALUE positions and maps each one onto the list by remainder, so the
 * images repeat.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.util.TypedValueCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginTop
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

internal class FeaturesCarousel @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyle: Int = 0
) : RecyclerView(context, attributes, defaultStyle) {

    private val valueAnimator: ValueAnimator = ValueAnimator().apply {

        // In right-to-left locales the target is negated, so the scrolling runs the other way.
        val direction = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_LTR) 1 else -1
        setIntValues(0, Int.MAX_VALUE * direction)

        // The duration is eight times the value range, which gives a constant speed of about one
        // pixel per 8 ms.
        duration = (Int.MAX_VALUE.toFloat() * 8).roundToLong()
        interpolator = LinearInterpolator()
        addUpdateListener { onAnimationUpdate(it) }
    }

    init {
        val layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        setLayoutManager(layoutManager)
    }

    private var lastAnimatedValue = 0

    private fun onAnimationUpdate(animation: ValueAnimator) {
        val currentValue = animation.animatedValue as Int
        // Each frame scrolls only by the change since the last frame, so values 0, 3, 5 give steps
        // of 3 and then 2.
        val dx = currentValue - lastAnimatedValue
        lastAnimatedValue = currentValue
        scrollBy(dx, 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        valueAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        valueAnimator.cancel()
        // A restarted animator begins at 0 again, so a stale value here would make the first step
        // a large jump backward.
        lastAnimatedValue = 0
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Every touch is consumed without calling super, so the user cannot drag the strip.
        return true
    }

    fun setItems(items: List<Int>) {
        setAdapter(object : RecyclerView.Adapter<ItemViewHolder>() {
            override fun getItemCount(): Int = Int.MAX_VALUE 

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ItemViewHolder(ImageView(context).apply {
                    // These are set first so that updateLayoutParams below can treat them as
                    // MarginLayoutParams, which RecyclerView.LayoutParams extends.
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val horizontalMargin = TypedValueCompat.dpToPx(8f, Resources.getSystem().displayMetrics).roundToInt()
                    val verticalMargin = marginTop + marginBottom
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        leftMargin = horizontalMargin
                        topMargin = verticalMargin
                        rightMargin = horizontalMargin
                        bottomMargin = verticalMargin
                    }
                })

            override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
                // With 3 items, position 7 shows items[1]. The list must not be empty, because the
                // remainder divides by its size.
                holder.showImage(items[position % items.size])
            }
        })
    }

    private class ItemViewHolder(private val view: ImageView) : RecyclerView.ViewHolder(view) {
        fun showImage(@DrawableRes imageRes: Int) {
            view.setImageResource(imageRes)
        }
    }
}
