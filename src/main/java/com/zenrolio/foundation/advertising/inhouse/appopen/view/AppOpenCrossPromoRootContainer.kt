/*
 * Lays out a two-child view in which child 0 is pinned to the top and child 1 is given a capped
 * width and a vertical position in onLayout. onMeasure must measure the image first, because the
 * content's height limit is derived from the image's measured height plus both children's vertical
 * margins. onLayout then reads those measured sizes, so both passes need the image-then-content
 * child order and the margin params that the generateLayoutParams overrides produce.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.torvavel.journal.diary.lock.mood.tracker.free.R

/**
 * The container contains two children - image and the content.
 * The image is placed at the top, the content is center aligned; if the centered
 * content would overlap the image, it is centered in the space below the image.
 */
internal class AppOpenCrossPromoRootContainer : ViewGroup {

    /**
     * Upper bound in pixels for the content's width; every constructor calls init, so it is read
     * from the dimension resource before the first measure.
     */
    private var maxWidth: Int = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        maxWidth = context.resources.getDimensionPixelSize(R.dimen.app_open_cross_promo_max_width)
    }

    /**
     * Each child gets MarginLayoutParams, which onMeasure and onLayout rely on when they cast each
     * child's params.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val imageView = getChildAt(0)
        val content = getChildAt(1)
        // Positions below are relative to this container, so they are computed from its height
        // rather than from t.
        val height = b - t

        // image height including its vertical margins
        val imageLayoutParams = imageView.layoutParams as MarginLayoutParams
        val imageHeightInclMarginY =
            imageView.measuredHeight + imageLayoutParams.topMargin + imageLayoutParams.bottomMargin

        // the image is placed at the top
        imageView.layout(
            imageLayoutParams.leftMargin,
            imageLayoutParams.topMargin,
            r - l - imageLayoutParams.rightMargin,
            imageLayoutParams.topMargin + imageView.measuredHeight,
        )

        // center align the content
        val marginX = (width - content.measuredWidth) / 2
        // With height 1000, an image of 200 plus 20 + 20 margins (240) and content 400 tall,
        // marginY is 300, which is not below 240, so the content spans 300 to 700.
        var marginY = (height - content.measuredHeight) / 2

        // if the content is centered over the image,
        // moves it completely below the image
        if (marginY < imageHeightInclMarginY) {
            // With the same 240 band and content 600 tall, marginY starts at 200 < 240 and becomes
            // (1000 - 240 - 600) / 2 = 80, giving a top of 320 and a bottom of 920.
            marginY = (height - imageHeightInclMarginY - content.measuredHeight) / 2

            content.layout(
                marginX,
                imageHeightInclMarginY + marginY,
                r - l - marginX,
                height - marginY,
            )
        } else {
            // default centered position
            content.layout(
                marginX,
                marginY,
                r - l - marginX,
                height - marginY,
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val imageView = getChildAt(0)
        val content = getChildAt(1)

        val imageLayoutParams = imageView.layoutParams as MarginLayoutParams
        // The image gets exactly the width minus its horizontal margins and may take up to the
        // full height.
        imageView.measure(
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec) - imageLayoutParams.leftMargin - imageLayoutParams.rightMargin,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST
            )
        )

        val contentLayoutParams = content.layoutParams as MarginLayoutParams
        // This is the height the content cannot use: the image with its margins plus the content's
        // own vertical margins. The remainder becomes an AT_MOST limit for the content.
        val heightUse =
            imageView.measuredHeight + imageLayoutParams.topMargin + imageLayoutParams.bottomMargin +
                    contentLayoutParams.topMargin + contentLayoutParams.bottomMargin
        val heightMeasureSpecContent = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(heightMeasureSpec) - heightUse,
            MeasureSpec.AT_MOST
        )

        // centered size with max
        val widthToUse =
            MeasureSpec.getSize(widthMeasureSpec) - contentLayoutParams.leftMargin - contentLayoutParams.rightMargin
        // Content width is exactly min(available width, maxWidth). For example, 1080 wide with 16
        // px margins gives 1048, which a maxWidth of 600 caps to 600.
        if (widthToUse > maxWidth) {
            content.measure(
                MeasureSpec.makeMeasureSpec(
                    maxWidth,
                    MeasureSpec.EXACTLY,
                ),
                heightMeasureSpecContent
            )
        } else {
            content.measure(
                MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(widthMeasureSpec) - contentLayoutParams.leftMargin - contentLayoutParams.rightMargin,
                    MeasureSpec.EXACTLY,
                ),
                heightMeasureSpecContent
            )
        }
    }

}
