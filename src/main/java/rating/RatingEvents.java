/*
 * A singleton factory for the rating flow's analytics events; each method builds a new
 * AnalyticsEvent with a fixed name and its parameters.
 */
package rating;

import analytics.AnalyticsEvent;
import analytics.LogParam;
import analytics.TimeRangeFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class RatingEvents {
    public static final RatingEvents INSTANCE = new RatingEvents();

    private RatingEvents() {
    }

    /**
     * The time is logged twice, raw and bucketed by TimeRangeFormatter, so the same duration
     * appears under both keys.
     */
    public final AnalyticsEvent returnAfterStoreOpenEvent(long time, int rating) {
        return new AnalyticsEvent("RatingEmpowerReturnAfterStoreOpen",
                LogParam.of("rating", rating),
                LogParam.of("time", time),
                LogParam.of("timeRange", TimeRangeFormatter.format(time)));
    }

    /**
     * Carries no parameters.
     */
    public final AnalyticsEvent ratingShowEvent() {
        return new AnalyticsEvent("RatingShow");
    }

    public final AnalyticsEvent empowerSelectIssueEvent(int rating) {
        return new AnalyticsEvent("RatingEmpowerSelectIssueShow",
                LogParam.of("rating", rating));
    }

    public final AnalyticsEvent storeOpenEvent(int rating) {
        return new AnalyticsEvent("RatingStoreOpen",
                LogParam.of("rating", rating));
    }

    /**
     * iteration must be non-null; prevRating is logged under the key prev_rating.
     */
    public final AnalyticsEvent empowerStoreOpenEvent(int rating, String iteration, int prevRating) {
        Intrinsics.checkNotNullParameter(iteration, "iteration");
        return new AnalyticsEvent("RatingEmpowerStoreOpen",
                LogParam.of("rating", rating),
                LogParam.of("iteration", iteration),
                LogParam.of("prev_rating", prevRating));
    }
}
