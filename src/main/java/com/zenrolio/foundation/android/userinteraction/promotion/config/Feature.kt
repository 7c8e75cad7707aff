/*
 * Describes one promoted feature by its icon, title and description resource ids plus a premium
 * flag, parcelable for passing in a Bundle.
 */
package com.zenrolio.foundation.android.userinteraction.promotion.config

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import kotlinx.parcelize.Parcelize

@Parcelize
class Feature(
    @DrawableRes val icon: Int, @StringRes val title: Int, @StringRes val description: Int, val isPremium: Boolean,
) : Parcelable
