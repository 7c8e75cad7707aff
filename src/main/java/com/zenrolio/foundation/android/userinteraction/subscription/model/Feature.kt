/*
 * Describes one feature by its image, title, summary and two optional background resource ids.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * Both background ids default to 0, which Android treats as no resource.
 */
@Parcelize
data class Feature(
    @DrawableRes val imageResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val summaryResId: Int,
    @DrawableRes val backgroundResId: Int = 0,
    @DrawableRes val textBackgroundResId: Int = 0
) : Parcelable
