/*
 * A horizontal RecyclerView that scrolls a list of image resources endlessly and consumes all
 * touches. An adapter reporting Int.MAX_VALUE items cycles through the list. A linear
 * ValueAnimator, started on attach and cancelled on detach, feeds its per-frame delta to scrollBy.
 * It scrolls right in left-to-right locales and left otherwise. setItems must be given a non-empty
 * list before binding happens.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.util.TypedValueCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

internal class WinBackFeaturesCarousel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    /**
     * Last animated value already applied. It is reset to 0 on attach so the first delta matches
     * the restarted animator.
     */
    private var scrollOffset = 0
    
    private val scrollAnimator = ValueAnimator().apply {
        val isLtr = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_LTR
        val direction = if (isLtr) 1 else -1
        setIntValues(0, Int.MAX_VALUE * direction)
        // The value grows by about one unit every 8 ms, which is roughly 125 px per second.
        duration = (Int.MAX_VALUE * SCROLL_DURATION_ONE_ITEM).roundToLong()
        interpolator = LinearInterpolator()
        addUpdateListener {
            val value = it.animatedValue as Int
            // Scrolls only by the change since the last frame: a value of 40 after 32 gives
            // scrollBy(8, 0).
            val nextOffset = value - scrollOffset
            scrollOffset = value
            scrollBy(nextOffset, 0)
        }
    }

    fun setItems(items: List<Int>, dimmed: Boolean) {
        adapter = object : Adapter<FeatureViewHolder>() {

            // Makes the list practically endless; onBindViewHolder wraps positions back into
            // items.
            override fun getItemCount(): Int = Int.MAX_VALUE
            
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
                val view = ImageView(context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    alpha = if (dimmed) 0.9f else 1f
                    adjustViewBounds = true
                    // An 8 dp gap on each side, computed from the system display metrics.
                    val spacing = TypedValueCompat.dpToPx(8f, Resources.getSystem().displayMetrics).roundToInt()
                    val yMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.topMargin + it.bottomMargin
                    } ?: 0
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        leftMargin = spacing
                        topMargin = yMargin
                        rightMargin = spacing
                        bottomMargin = yMargin
                    }
                }
                return FeatureViewHolder(view)
            }

            override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
                // Wraps the position into the list: with 3 items, position 7 binds index 1. An
                // empty list would throw on the modulo.
                holder.bindImage(items[position % items.size])
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scrollOffset = 0
        // Restarts from value 0 on every attach.
        scrollAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless animation while the view is off-window.
        scrollAnimator.cancel()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Disable any interactions with the carousel items
        return true
    }

    private companion object {
        /**
         * Milliseconds per unit of animated value, which is one pixel of scroll.
         */
        const val SCROLL_DURATION_ONE_ITEM = 8f
    }

    private class FeatureViewHolder(view: ImageView) : ViewHolder(view) {
        private val imageView: ImageView = view

        fun bindImage(item: Int) {
            imageView.setImageResource(item)
        }
    }
}
