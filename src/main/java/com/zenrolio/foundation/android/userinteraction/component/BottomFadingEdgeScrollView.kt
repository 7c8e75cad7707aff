/*
 * A ScrollView that never draws a top fading edge and runs an optional callback after every scroll
 * change.
 */
package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class BottomFadingEdgeScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    var scrollChanged: (() -> Unit)? = null

    /**
     * Returning zero hides the top fade, so only the bottom edge can fade.
     */
    override fun getTopFadingEdgeStrength(): Float {
        return 0f
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChanged?.invoke()
    }
}
