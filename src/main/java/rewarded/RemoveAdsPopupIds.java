/*
 * Gives Java code the view ids of the remove-ads popup and of its feature rows as compile-time
 * constants.
 */
package rewarded;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * The view ids of the remove-ads popup and of its feature rows.
 */
public final class RemoveAdsPopupIds {
    /**
     * Ids of the popup's frame, its image, its list, its two buttons, and its title and message.
     */
    public static final int content = R.id.content;
    public static final int list = R.id.list;
    public static final int frame = R.id.frame;
    public static final int image = R.id.image;
    public static final int primaryButton = R.id.primaryButton;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int titleView = R.id.titleView;
    public static final int messageView = R.id.messageView;
    /**
     * Ids of one feature row: its icon, number label and text.
     */
    public static final int icon = R.id.icon;
    public static final int label = R.id.label;
    public static final int text = R.id.text;

    /**
     * Holds only constants, so the class cannot be created.
     */
    private RemoveAdsPopupIds() {
    }
}
