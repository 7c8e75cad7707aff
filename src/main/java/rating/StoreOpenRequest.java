/*
 * A stateless singleton marker, a separate type from StoreOpenFlow but also printing as StoreOpen;
 * any two StoreOpenRequest instances are equal.
 */
package rating;

public final class StoreOpenRequest {
    public static final StoreOpenRequest INSTANCE = new StoreOpenRequest();

    private StoreOpenRequest() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StoreOpenRequest)) return false;
        StoreOpenRequest o = (StoreOpenRequest) other;
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash, so equal instances hash alike.
        return -710429052;
    }

    @Override
    public String toString() {
        return "StoreOpen";
    }
}
