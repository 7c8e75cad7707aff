/*
 * Lists the user's responses to the rating prompt, each tied to a fixed integer that
 * RatingPreferences stores.
 */
package rating;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum RatingUserChoice {
    NONE(0),
    RATE_APP(1),
    FEEDBACK(2);

    private static final kotlin.enums.EnumEntries<RatingUserChoice> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    /**
     * This is the persisted integer, so changing it would misread choices already stored.
     */
    private final int value;

    RatingUserChoice(int value) {
        this.value = value;
    }
    public final int getValue() {
        return value;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans the constants in order; a value with no match, such as 7, falls back to NONE
         * rather than failing.
         */
        public final RatingUserChoice fromValue(int value) {
            RatingUserChoice result = null;
            for (RatingUserChoice choice : RatingUserChoice.values()) {
                if (choice.getValue() == value) {
                    result = choice;
                    break;
                }
            }
            return result != null ? result : RatingUserChoice.NONE;
        }
    }
}
