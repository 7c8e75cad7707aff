package rating;

import analytics.AnalyticsEvent;
import analytics.EventParameters;
import analytics.TimeRangeFormatter;

import ch.s_2;

/**
 * Event names and parameter keys are string literals. Changing one produces a differently named
 * event rather than continuing the old one.
 */
public final class RatingEvents {
    public static final RatingEvents INSTANCE = new RatingEvents();

    private RatingEvents() {
    }

    /**
     * time is sent twice: raw under "time", and as formatted by TimeRangeFormatter under
     * "timeRange".
     */
    public final AnalyticsEvent returnAfterStoreOpenEvent(long time, int rating) {
        return new AnalyticsEvent("RatingEmpowerReturnAfterStoreOpen",
                EventParameters.intParam("rating", rating),
                EventParameters.longParam("time", time),
                EventParameters.stringParam("timeRange", TimeRangeFormatter.format(time)));
    }

    public final AnalyticsEvent ratingShowEvent() {
        return new AnalyticsEvent("RatingShow");
    }

    public final AnalyticsEvent empowerSelectIssueEvent(int rating) {
        return new AnalyticsEvent("RatingEmpowerSelectIssueShow",
                EventParameters.intParam("rating", rating));
    }

    public final AnalyticsEvent storeOpenEvent(int rating) {
        return new AnalyticsEvent("RatingStoreOpen",
                EventParameters.intParam("rating", rating));
    }

    /**
     * iteration is sent as text, while rating and prev_rating are ints.
     */
    public final AnalyticsEvent empowerStoreOpenEvent(int rating, String iteration, int prevRating) {
        s_2.f(iteration, "iteration");
        return new AnalyticsEvent("RatingEmpowerStoreOpen",
                EventParameters.intParam("rating", rating),
                EventParameters.stringParam("iteration", iteration),
                EventParameters.intParam("prev_rating", prevRating));
    }
}
