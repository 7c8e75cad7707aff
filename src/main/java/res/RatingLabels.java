/*
 * Gives the rating prompt's title and button string ids as constants. Each label comes in a low
 * and a high form, and the title comes in a default form and a five-star form.
 */
package res;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * Title and button labels of the rating prompt, by star rating.
 */
public final class RatingLabels {
    public static final int titleDefault = R.string.rating_titleDefault;
    public static final int titleFiveStars = R.string.rating_titleFiveStars;
    public static final int positiveLow = R.string.rating_positiveLow;
    public static final int positiveHigh = R.string.rating_positiveHigh;
    public static final int negativeLow = R.string.rating_negativeLow;
    public static final int negativeHigh = R.string.rating_negativeHigh;

    /**
     * Holds only constants, so the class cannot be created.
     */
    private RatingLabels() {
    }
}
