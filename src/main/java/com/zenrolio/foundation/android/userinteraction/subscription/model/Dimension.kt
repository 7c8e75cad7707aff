/*
 * A parcelable image size, which is either wrap-content or a fixed pixel count depending on the
 * subtype.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.Px
import kotlinx.parcelize.Parcelize

sealed interface Dimension : Parcelable {

    @Parcelize
    data object WrapContent : Dimension

    @Parcelize
    data class Fixed(@Px val size: Int) : Dimension
}
