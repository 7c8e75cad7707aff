/*
 * A ScrollView that paints an optional background image scaled to its width and clips drawing
 * below a top inset. It reports each scroll position to a ScrollObserver, with flags for reaching
 * the top or the bottom.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import va.ScrollObserver

internal class ContentScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
    /**
     * -1 means no background, and onDraw skips the image. Set a real ID before the first draw,
     * because the drawable is then loaded once.
     */
    var backgroundImageResId: Int = -1
    var scrollObserver: ScrollObserver? = null

    /**
     * Resolved on first use and cached, so later changes to backgroundImageResId are ignored.
     * checkNotNull throws if the resource cannot be loaded.
     */
    private val backgroundDrawable: Drawable by lazy {
        checkNotNull(ContextCompat.getDrawable(this.context, backgroundImageResId))
    }
    
    private var topInsets = 0

    fun setTopInsets(topInsets: Int) {
        this.topInsets = topInsets
    }
    
    override fun onDraw(canvas: Canvas) {
        if (backgroundImageResId != -1) {
            // Keeps the aspect ratio: a 1000x500 image in a 1080-wide view gives ratio 0.5 and a
            // bounds height of 540.
            val ratio = backgroundDrawable.intrinsicHeight.toFloat() / backgroundDrawable.intrinsicWidth
            backgroundDrawable.setBounds(0, 0, width, (width * ratio).toInt())
            backgroundDrawable.draw(canvas)
        }
        // The background is drawn before this clip, so it ignores the inset. The clip spans from
        // topInsets below the scroll position to the bottom edge.
        canvas.clipRect(0, scrollY + topInsets, width, scrollY + height)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val scrolledToTop = scrollY == 0
        // Bottom is reached when scrollY equals the child's height minus the viewport height. This
        // needs a child at index 0.
        val scrolledToBottom = scrollY == getChildAt(0).height - height
        scrollObserver?.onScrolled(scrollY, scrolledToTop, scrolledToBottom)
    }
}
