/*
 * Holds a drawable resource id plus a height and width, each either fixed pixels or wrap-content,
 * defaulting to 74 px square.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppImage(
    val resId: Int,
    val height: Dimension = Dimension.Fixed(74),
    val width: Dimension = Dimension.Fixed(74)
) : Parcelable {
    constructor(
        @DrawableRes resourceId: Int,
        dimension: Dimension
    ) : this(resourceId, width = dimension, height = dimension)

    /**
     * Goes through the square constructor, so AppImage(id, 48) gets fixed 48 by 48 pixels.
     */
    constructor(@DrawableRes resId: Int, @Px dimension: Int) : this(
        resId, dimension = Dimension.Fixed(dimension)
    )
}
