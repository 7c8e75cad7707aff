/*
 * Builds the analytics events for the help screens through one shared instance. Each method
 * returns a new AnalyticsEvent with a fixed event name, and only the feature request carries a
 * parameter.
 */
package app.help;

import analytics.AnalyticsEvent;
import analytics.LogParam;

public final class HelpEvents {
    public static final HelpEvents INSTANCE = new HelpEvents();

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private HelpEvents() {
    }

    /**
     * Attaches the caller's text under the "feature" parameter key.
     */
    public final AnalyticsEvent featureRequest(String feature) {
        return new AnalyticsEvent("FeatureRequest", LogParam.of("feature", feature));
    }

    public final AnalyticsEvent howToGuidesOpen() {
        return new AnalyticsEvent("HowToGuidesOpen");
    }

    public final AnalyticsEvent issueTroubleshootingOpen() {
        return new AnalyticsEvent("IssueTroubleshootingOpen");
    }

    public final AnalyticsEvent faqScreenOpen() {
        return new AnalyticsEvent("FaqScreenOpen");
    }

    public final AnalyticsEvent faqSendFeedbackClick() {
        return new AnalyticsEvent("FaqSendFeedbackClick");
    }
}
