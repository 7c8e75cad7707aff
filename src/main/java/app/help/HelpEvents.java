package app.help;

import app.analytics.LogEvent;
import app.analytics.LogParam;

/**
 * Single shared instance. Each method builds a new event whose name string is what reporting
 * receives, so renaming one changes the reported event.
 */
public final class HelpEvents {
    public static final HelpEvents INSTANCE = new HelpEvents();

    private HelpEvents() {
    }

    public final LogEvent featureRequest(String feature) {
        return new LogEvent("FeatureRequest", LogParam.of("feature", feature));
    }

    public final LogEvent howToGuidesOpen() {
        return new LogEvent("HowToGuidesOpen");
    }

    public final LogEvent issueTroubleshootingOpen() {
        return new LogEvent("IssueTroubleshootingOpen");
    }

    public final LogEvent faqScreenOpen() {
        return new LogEvent("FaqScreenOpen");
    }

    public final LogEvent faqSendFeedbackClick() {
        return new LogEvent("FaqSendFeedbackClick");
    }
}
