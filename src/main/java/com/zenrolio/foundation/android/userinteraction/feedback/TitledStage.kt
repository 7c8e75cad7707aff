/*
 * Sealed parcelable base for feedback stages that each carry a title resource.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.os.Parcelable
import androidx.annotation.StringRes

sealed class TitledStage(
    @StringRes open val stageTitleRes: Int
) : Parcelable
