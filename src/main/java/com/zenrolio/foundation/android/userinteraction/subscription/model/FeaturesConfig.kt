/*
 * Pairs a feature set with its layout orientation, which is vertical unless stated, as one
 * parcelable value.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import productconfig.Orientation

@Parcelize
data class FeaturesConfig(
    val features: Features,
    val orientation: Orientation = Orientation.VERTICAL,
) : Parcelable
