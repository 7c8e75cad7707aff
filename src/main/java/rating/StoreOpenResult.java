/*
 * A stateless singleton RatingEvent; any StoreOpenResult equals another and hashes to one
 * constant. It prints as StoreOpen, the same text as StoreOpenFlow and StoreOpenRequest, so
 * toString cannot tell them apart.
 */
package rating;

import com.zenrolio.foundation.android.userinteraction.rating.RatingEvent;

public final class StoreOpenResult implements RatingEvent {
    public static final StoreOpenResult INSTANCE = new StoreOpenResult();

    private StoreOpenResult() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StoreOpenResult)) return false;
        StoreOpenResult o = (StoreOpenResult) other;
        return true;
    }

    @Override
    public int hashCode() {
        return 264464107;
    }

    @Override
    public String toString() {
        return "StoreOpen";
    }
}
