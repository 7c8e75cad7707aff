/*
 * Builds analytics events for the feedback and rating flow, each factory giving an event name and
 * at most one parameter taken from its argument. Callers share the single instance. The events are
 * only returned, so sending them is up to the caller.
 */
package app.analytics2;

import analytics.AnalyticsEvent;
import analytics.LogParam;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackEvents
{
    public static final FeedbackEvents instance = new FeedbackEvents();

    private FeedbackEvents()
    {
    }

    public final AnalyticsEvent feedbackScreenOpen()
    {
        return new AnalyticsEvent("FeedbackScreenOpen");
    }

    public final AnalyticsEvent ratingOpenPurchaseScreen(boolean purchased)
    {
        return new AnalyticsEvent("RatingOpenPurchaseScreen", LogParam.of("purchased", purchased));
    }

    public final AnalyticsEvent ratingSelectIssueShow(int rating)
    {
        return new AnalyticsEvent("RatingSelectIssueShow", LogParam.of("rating", rating));
    }

    public final AnalyticsEvent ratingSendFeedbackClick(String issue)
    {
        // Kotlin null check: a null issue throws here, before any event is built.
        Intrinsics.checkNotNullParameter(issue, "issue");
        return new AnalyticsEvent("RatingSendFeedbackClick", LogParam.of("issue", issue));
    }

    public final AnalyticsEvent ratingWriteFeedbackShow(int rating)
    {
        return new AnalyticsEvent("RatingWriteFeedbackShow", LogParam.of("rating", rating));
    }
}
