/*
 * A sealed Parcelable hierarchy of seven screen actions, each carrying only a title resource id.
 * The private constructor means only the nested classes can extend it, so a `when` over an action
 * can be exhaustive.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.main

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MainScreenAction private constructor(open val titleRes: Int) : Parcelable {

    @Parcelize
    class PromptPurchase(override val titleRes: Int) : MainScreenAction(titleRes)

    @Parcelize
    class PromptRate(override val titleRes: Int) : MainScreenAction(titleRes)

    @Parcelize
    class PromptFeedback(override val titleRes: Int) : MainScreenAction(titleRes)

    @Parcelize
    class OpenFeatureRequest(override val titleRes: Int) : MainScreenAction(titleRes)

    @Parcelize
    class OpenHowTo(override val titleRes: Int) : MainScreenAction(titleRes)

    @Parcelize
    class OpenSubscriptionHowTo(override val titleRes: Int) : MainScreenAction(titleRes)

    @Parcelize
    class OpenIssues(override val titleRes: Int) : MainScreenAction(titleRes)

}
