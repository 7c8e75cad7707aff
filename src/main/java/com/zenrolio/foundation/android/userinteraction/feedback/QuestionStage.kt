/*
 * Parcelable feedback stage that pairs a title resource with question text resources.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestionStage(
    override val stageTitleRes: Int,
    var questionTextItemsRes: List<Int>
) : TitledStage(stageTitleRes)
