package viewmodel

import feedback.FeedbackFragment.CameFrom

/**
 * What the FAQ pages send to the shared HowToViewModel, and what it hands on to FaqActivity.
 */
internal sealed class HowToAction {
    // Main page choices
    object ShowHowToAction : HowToAction()
    object ShowContactAction : HowToAction()
    object ShowSupportAction : HowToAction()
    object ShowSettingsAction : HowToAction()
    object ShowTroubleshootingAction : HowToAction()
    object ShowTipsAction : HowToAction()
    data class ShowIssuesAction(val cameFrom: CameFrom) : HowToAction()

    // Choices on the other pages
    object FeedbackClicked : HowToAction()
    object SubmitRequest : HowToAction()
    data class SubmitFeedback(val text: String, val cameFrom: CameFrom) : HowToAction()
    object NoFeedback : HowToAction()

    // Where FaqActivity goes
    object ShowIssuesListAction : HowToAction()
    object ShowIssuesPageAction : HowToAction()
    object ShowHowToListAction : HowToAction()
    object ShowFeatureRequestAction : HowToAction()
    object ShowFaqHowToAction : HowToAction()
    object ShowRatingAction : HowToAction()
    object ShowPurchaseAction : HowToAction()
    data class SendEmailAction(val subject: String, val cameFrom: CameFrom) : HowToAction()
    object FinishAction : HowToAction()
}
