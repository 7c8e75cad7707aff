/*
 * A parcelable stage that holds only a title string resource and passes it to `TitledStage`.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
class InputStage(@param:StringRes override val stageTitleRes: Int) : TitledStage(stageTitleRes)
