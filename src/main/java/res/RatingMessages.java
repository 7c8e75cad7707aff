/*
 * Gives the rating prompt's message string ids as constants, one for each group of star ratings:
 * one or two stars, three, four and five.
 */
package res;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * Messages of the rating prompt, by star rating.
 */
public final class RatingMessages {
    public static final int oneOrTwoStars = R.string.rating_oneOrTwoStars;
    public static final int threeStars = R.string.rating_threeStars;
    public static final int fourStars = R.string.rating_fourStars;
    public static final int fiveStars = R.string.rating_fiveStars;

    /**
     * Holds only constants, so the class cannot be created.
     */
    private RatingMessages() {
    }
}
