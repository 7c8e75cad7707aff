/*
 * Applies percentage padding, read from this helper's XML attributes, to each view it references
 * in a ConstraintLayout. The overrides s and v each run the superclass step first and then the
 * padding pass, so padding is reapplied every time either one runs.
 */
package com.zenrolio.foundation.android.widget.constraint

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout
import padding.PercentPaddingHelper

class PercentPadding @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintHelper(context, attributeSet, defStyleAttr) {

    /**
     * Built once at construction from the same attribute set the view received.
     */
    private val paddingHelper = PercentPaddingHelper(this, attributeSet)

    // Only views that have already been measured get the padding applied
    private fun applyPercentPadding(container: ConstraintLayout) {
        referencedIds.forEach { id ->
            val view = container.getViewById(id)

            // Views with a zero measured width or height are skipped.
            if (view.measuredHeight != 0 && view.measuredWidth != 0) {
                paddingHelper.applyTo(view)
            }
        }
    }

    override fun s(container: ConstraintLayout) {
        super.s(container)
        applyPercentPadding(container)
    }

    override fun v(container: ConstraintLayout) {
        super.v(container)
        applyPercentPadding(container)
    }
}
