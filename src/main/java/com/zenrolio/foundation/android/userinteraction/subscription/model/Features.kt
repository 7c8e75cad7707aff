/*
 * Models a feature set as either one fixed list or three parallel lists of equal length.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface Features : Parcelable {

    @Parcelize
    data class Static(val list: List<Feature>) : Features

    @Parcelize
    data class Dynamic(
        val first: List<Feature>,
        val second: List<Feature>,
        val third: List<Feature>
    ) : Features {
        init {
            // Construction fails here with IllegalArgumentException when the sizes differ, as with
            // 3, 3 and 2, while three empty lists pass.
            require(first.size == second.size && second.size == third.size) {
                "All lists must have the same size"
            }
        }
    }
}
