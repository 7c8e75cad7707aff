/*
 * A parcelable stage that, like `InputStage`, holds only a title string resource for
 * `TitledStage`.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
class IssueStage(@param:StringRes override val stageTitleRes: Int) : TitledStage(stageTitleRes)
