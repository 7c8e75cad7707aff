/*
 * Builds a DefaultRatingDecision from the config's limits, the stored per-config preferences and
 * the app-wide launch statistics.
 */
package rating;

import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig;

import usage.LaunchStatistics;

/**
 * Convenient factory for creating a RatingDecision from a RatingConfig.
 */
public final class RatingDecisionFactory {
    public static RatingDecision createRatingDecision(RatingConfig ratingConfig) {
        Intrinsics.checkNotNullParameter(ratingConfig, "ratingConfig");
        // Preferences are scoped by the config's storage key, so separate configs keep separate
        // counters; a null key reads unscoped settings.
        RatingPreferences preferences = new RatingPreferences(ratingConfig.getStorageKey());
        LaunchStatistics container = ApplicationDelegateBase.getInstance().getContainer();
        // The argument order must match the constructor: isScreenDisplayed feeds skipFirstShow and
        // the stored launch number feeds launchOffset.
        return new DefaultRatingDecision(
                ratingConfig.isForcedShow(),
                ratingConfig.getMaxShowCount(),
                ratingConfig.getFirstDelay(),
                preferences.getUserChoice(),
                preferences.getShowCount(),
                preferences.isScreenDisplayed(),
                preferences.getLaunchNumber(),
                container.getLaunchCount(),
                container.isRatingDisabled());
    }
}
