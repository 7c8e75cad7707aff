package planscreen

import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanUiModel
import plans.PlanIndex

/** What the plan screen shows: the three plans, the selection, the trial toggle and the button. */
data class PlanScreenState(
    val isLoading: Boolean,
    val selectedIndex: PlanIndex,
    val oldInfoText: Boolean,
    val hasTrials: Boolean,
    val hasTrialToggle: Boolean,
    val isTrialToggled: Boolean,
    val planFirst: PlanUiModel,
    val planSecond: PlanUiModel,
    val planThird: PlanUiModel,
    val buttonText: CharSequence?,
    val trialButtonText: CharSequence?,
) {
    companion object {
        /** Loading, with no prices yet. */
        fun initial() = PlanScreenState(
            isLoading = true,
            selectedIndex = PlanIndex.FIRST,
            oldInfoText = false,
            hasTrials = false,
            hasTrialToggle = false,
            isTrialToggled = false,
            planFirst = PlanUiModel.empty(),
            planSecond = PlanUiModel.empty(),
            planThird = PlanUiModel.empty(),
            buttonText = null,
            trialButtonText = null,
        )
    }
}
