package rating;

/**
 * Abstraction for deciding whether to show the rate dialog.
 */
public interface RatingDecision {
    /**
     * DefaultRatingDecision answers from values fixed at construction, so build a new one per
     * check.
     */
    boolean shouldShowRating();
}
