/*
 * Maps a star rating from 1 to 5 to the resource ids for the rating dialog's title, message,
 * positive action and negative action; any other value throws IllegalStateException. Each public
 * method delegates to a private switch.
 */
package rating;

import res.RatingLabels;
import res.RatingMessages;

public final class RatingResources {

    /**
     * Ratings 1 to 4 share the default title; only 5 gets its own.
     */
    private static final int resolveTitle(int rating) {
        switch (rating) {
            case 1:
            case 2:
            case 3:
            case 4:
                return RatingLabels.titleDefault;
            case 5:
                return RatingLabels.titleFiveStars;
            default:
                throw new IllegalStateException("Rating value must be in range [1, 5]");
        }
    }

    /**
     * Ratings 1 and 2 share one message, while 3, 4 and 5 each get their own; for example, 4
     * returns fourStars.
     */
    private static final int resolveMessage(int rating) {
        switch (rating) {
            case 1:
            case 2:
                return RatingMessages.oneOrTwoStars;
            case 3:
                return RatingMessages.threeStars;
            case 4:
                return RatingMessages.fourStars;
            case 5:
                return RatingMessages.fiveStars;
            default:
                throw new IllegalStateException("Rating value must be in range [1, 5]");
        }
    }

    /**
     * Splits at 4: ratings 1 to 3 get the low label, 4 and 5 the high one.
     */
    private static final int resolvePositive(int rating) {
        switch (rating) {
            case 1:
            case 2:
            case 3:
                return RatingLabels.positiveLow;
            case 4:
            case 5:
                return RatingLabels.positiveHigh;
            default:
                throw new IllegalStateException("Rating value must be in range [1, 5]");
        }
    }

    /**
     * Uses the same split as resolvePositive, so the positive and negative labels stay paired for
     * a rating.
     */
    private static final int resolveNegative(int rating) {
        switch (rating) {
            case 1:
            case 2:
            case 3:
                return RatingLabels.negativeLow;
            case 4:
            case 5:
                return RatingLabels.negativeHigh;
            default:
                throw new IllegalStateException("Rating value must be in range [1, 5]");
        }
    }

    /**
     * 0, which getRatingValue returns when nothing is stored, throws here, so callers must pass a
     * real rating.
     */
    public static final int titleResource(int rating) {
        return RatingResources.resolveTitle(rating);
    }

    public static final int messageResource(int rating) {
        return RatingResources.resolveMessage(rating);
    }

    public static final int positiveResource(int rating) {
        return RatingResources.resolvePositive(rating);
    }

    public static final int negativeResource(int rating) {
        return RatingResources.resolveNegative(rating);
    }
}
