/*
 * Decides from a fixed snapshot of stored rating state whether to show the rating prompt now. The
 * checks run in order and the first one that matches decides the result. Only the final
 * launch-count threshold depends on how many times the prompt has already been shown.
 */
package rating;

import kotlin.jvm.internal.Intrinsics;

/**
 * Default implementation of the rating decision.
 */
public final class DefaultRatingDecision implements RatingDecision {
    private final boolean alreadyRated;
    private final int maxShowCount;
    private final int firstDelay;
    private final RatingUserChoice userChoice;
    private final int showCount;
    private final boolean skipFirstShow;
    private final int launchOffset;
    private final int launchCount;
    private final boolean neverShow;

    public DefaultRatingDecision(
            boolean alreadyRated,
            int maxShowCount,
            int firstDelay,
            RatingUserChoice userChoice,
            int showCount,
            boolean skipFirstShow,
            int launchOffset,
            int launchCount,
            boolean neverShow) {
        Intrinsics.checkNotNullParameter(userChoice, "userChoice");
        this.alreadyRated = alreadyRated;
        this.maxShowCount = maxShowCount;
        this.firstDelay = firstDelay;
        this.userChoice = userChoice;
        this.showCount = showCount;
        this.skipFirstShow = skipFirstShow;
        this.launchOffset = launchOffset;
        this.launchCount = launchCount;
        this.neverShow = neverShow;
    }

    @Override
    public boolean shouldShowRating() {
        // RatingDecisionFactory passes the config's forced-show flag here, so it wins over every
        // later check, including neverShow.
        if (alreadyRated) return true;

        if (neverShow) return false;

        if (userChoice != RatingUserChoice.NONE) {
            return false;    // user already made a choice, no need to show anything
        }

        if (showCount >= maxShowCount) {
            return false;    // already shown too many times
        }

        if (skipFirstShow && showCount == 0) {
            return false;
        }

        // The threshold grows with showCount: the first show waits firstDelay launches, the second
        // 10 and later ones 20, all counted past launchOffset. For example, offset 12 with
        // showCount 1 gives 22.
        int launchesNeeded = launchOffset + (showCount == 0
                ? firstDelay
                : showCount == 1
                ? 10
                : 20);
        return launchCount >= launchesNeeded;
    }
}
