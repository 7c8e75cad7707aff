package res;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * Titles and options of the feedback questionnaire's built-in stages. An option's string id is
 * also the key of the stage it leads to.
 */
public final class StageIds {
    public static final int rootQuestionTitle = R.string.feedback_rootQuestionTitle;
    public static final int detailsOption = R.string.feedback_detailsOption;
    public static final int detailsTitle = R.string.feedback_detailsTitle;
    public static final int firstInputOption = R.string.feedback_firstInputOption;
    public static final int secondInputOption = R.string.feedback_secondInputOption;
    public static final int secondInputTitle = R.string.feedback_secondInputTitle;
    public static final int thirdInputOption = R.string.feedback_thirdInputOption;
    public static final int otherOption = R.string.feedback_otherOption;
    public static final int purchaseOption = R.string.feedback_option_purchase;
    public static final int ratingOption = R.string.feedback_option_rate;

    private StageIds() {
    }
}
