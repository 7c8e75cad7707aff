/*
 * Extends the Material toolbar to paint a thin band in a fixed stroke color along its bottom edge.
 * One flag controls both the band and the toolbar's elevation. Construction reads the flag and the
 * band height from styled attributes and records the elevation to restore later. onDraw paints the
 * band over the normal toolbar content, and setShadowVisibility flips the flag at runtime.
 */
package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.withStyledAttributes
import com.google.android.material.appbar.MaterialToolbar
import redist.ToolbarAttrs
import redist.ToolbarColors
import redist.ToolbarStyleables

class ToolbarRedist @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ToolbarAttrs.toolbarStyle,
) : MaterialToolbar(context, attrs, defStyleAttr) {
    private val strokeColor: Int by lazy {
        ContextCompat.getColor(context, ToolbarColors.toolbarStroke)
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = strokeColor
    }
    private var shadowVisible = true
    private var shadowHeight = 0F
    private var defaultElevation = 0F

    init {
        defaultElevation = elevation

        context.withStyledAttributes(attrs, ToolbarStyleables.ToolbarRedist, defStyleAttr) {
            shadowVisible = getBoolean(ToolbarStyleables.ToolbarRedist_shadowVisible, true)
            // If the attribute is absent, the height is half a system-density pixel truncated to
            // an int. For example, density 3.0 gives 1 px, while density 1.0 gives 0 px, so no
            // band is drawn.
            shadowHeight = getDimensionPixelSize(
                ToolbarStyleables.ToolbarRedist_shadowHeight,
                (0.5f * Resources.getSystem().displayMetrics.density).toInt()
            ).toFloat()
        }

        defaultElevation = elevation
        // Hiding the band also removes the elevation shadow, so the toolbar looks flat.
        if (!shadowVisible) {
            elevation = 0F
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (shadowVisible) {
            // The band occupies the bottom shadowHeight pixels across the full width.
            canvas.drawRect(
                0F, height - shadowHeight,
                width.toFloat(), height.toFloat(),
                strokePaint
            )
        }
    }

    fun setShadowVisibility(visibility: Boolean) {
        // Repeated calls with the same value do nothing. When the band is shown again, the
        // elevation recorded at construction is restored, and invalidate makes onDraw add or drop
        // the band.
        if (shadowVisible != visibility) {
            shadowVisible = visibility
            elevation = if (visibility) { defaultElevation } else { 0F }
            invalidate()
        }
    }
}
