/*
 * Narrows a multi-line text view to the width of its widest line and, when drawing, shifts
 * right-aligned or centered text left so it stays inside the narrower bounds. onMeasure and onDraw
 * both skip text with fewer than two lines or with MIXED alignment from TextAlignmentDetector.
 * While a shifted draw runs, the shift is stored in a field that getCompoundPaddingRight returns
 * in place of the real padding.
 */
package com.zenrolio.foundation.android.view

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

/**
 * Fixes an issue with the [native TextView][android.widget.TextView]
 * where the text width may be taken up larger space than required.
 */
class AccurateWidthTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    /**
     * Non-null only during drawTranslated; holds the x translation passed there.
     */
    private var rightPaddingOverride: Int? = null

    /**
     * The canvas is restored afterward so drawing after this call is not shifted, and the override
     * is cleared first.
     */
    private fun drawTranslated(canvas: Canvas, xTranslation: Int, action: (Canvas) -> Unit) {
        rightPaddingOverride = xTranslation
        canvas.save()
        canvas.translate(xTranslation.toFloat(), 0F)
        action(canvas)
        rightPaddingOverride = null
        canvas.restore()
    }

    /**
     * Widest line in pixels; 0 when there are no lines.
     */
    private fun Layout.measureMaxLineWidth() = (0 until lineCount)
        .map(::getLineWidth)
        .maxOrNull() ?: 0f

    override fun getCompoundPaddingRight(): Int {
        return rightPaddingOverride ?: super.getCompoundPaddingRight()
    }

    override fun onDraw(canvas: Canvas) {
        if (layout == null || layout.lineCount < 2) {
            super.onDraw(canvas)
            return
        }

        val actualLayout = layout
        val alignment = TextAlignmentDetector.detect(actualLayout)
        if (alignment == com.zenrolio.foundation.android.view.TextAlignment.MIXED) {
            super.onDraw(canvas)
            return
        }

        val actualWidth = actualLayout.width
        // Rounded up, so a widest line of 239.2 counts as 240 in the comparison.
        val contentWidth = ceil(layout.measureMaxLineWidth()).toInt()
        if (actualWidth == contentWidth) {
            super.onDraw(canvas)
            return
        }

        when (alignment) {
            // Example: a layout width of 300 and a widest line of 240 shift right-aligned text by
            // -60 and centered text by -30.
            com.zenrolio.foundation.android.view.TextAlignment.RIGHT -> drawTranslated(canvas, -1 * (actualWidth - contentWidth)) {
                super.onDraw(it)
            }

            com.zenrolio.foundation.android.view.TextAlignment.CENTER -> drawTranslated(canvas, -1 * (actualWidth - contentWidth) / 2) {
                super.onDraw(it)
            }

            else -> super.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (layout == null || layout.lineCount < 2) {
            return
        }

        val layout = layout
        if (TextAlignmentDetector.detect(layout) == com.zenrolio.foundation.android.view.TextAlignment.MIXED) {
            return
        }
        val contentWidth = ceil(layout.measureMaxLineWidth()).toInt()
        val actualWidth = layout.width
        val widthDiff = actualWidth - contentWidth

        // Removes the same gap that onDraw shifts by, e.g. 300 minus 240 takes 60 px off the
        // measured width.
        setMeasuredDimension(measuredWidth - widthDiff, measuredHeight)
    }
}
