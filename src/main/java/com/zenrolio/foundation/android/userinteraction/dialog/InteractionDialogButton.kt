/*
 * Parcelable button description that holds only the string resource id of its label.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class InteractionDialogButton(@StringRes val textResId: Int) : Parcelable
