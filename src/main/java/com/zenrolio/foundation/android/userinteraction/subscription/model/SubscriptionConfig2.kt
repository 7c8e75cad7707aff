/*
 * Groups a subscription screen's type, theme ids, placement and analytics labels, and sound and
 * vibration flags into one immutable value that Android can parcel.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so each property's type
 * must be one it can write.
 */
@Parcelize
data class SubscriptionConfig2(
    val type: SubscriptionType2,
    val theme: Int,
    val placement: String,
    val analyticsType: String,
    val noInternetDialogTheme: Int,
    val interactionDialogTheme: Int,
    val darkTheme: Boolean,
    val vibrationEnabled: Boolean,
    val soundEnabled: Boolean,
    ) : Parcelable
