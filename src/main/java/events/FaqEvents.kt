package events

/**
 * Event names of the FAQ screen.
 */
object FaqEvents {
    fun faq() = "Faq"
    fun feedback() = "FaqFeedback"
    fun howTo() = "FaqHowTo"
    fun reportAnIssue() = "FaqReportAnIssue"
}
