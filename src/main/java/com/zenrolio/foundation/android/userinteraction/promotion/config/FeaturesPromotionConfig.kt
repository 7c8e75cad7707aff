/*
 * Gathers what a feature-promotion screen needs: app name resources, the Feature list, button
 * text, theme and feedback flags, and a dialog version. @Parcelize generates the Parcelable code,
 * so the whole config can travel in an Intent.
 */
package com.zenrolio.foundation.android.userinteraction.promotion.config

import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

import com.torvavel.journal.diary.lock.mood.tracker.free.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class FeaturesPromotionConfig(
    @StringRes val appName: Int,
    @StringRes val appNameSuffix: Int? = null,
    val features: List<Feature>,
    @StringRes val buttonText: Int = R.string.promotion_button,
    @StyleRes val theme: Int,
    val isDarkTheme: Boolean,
    val isVibrationEnabled: Boolean,
    val isSoundEnabled: Boolean,
    val dialogVersion: Int,
) : Parcelable
