/*
 * A stateless singleton marker whose instances all compare equal, share one fixed hash code and
 * print as StoreOpen.
 */
package rating;

public final class StoreOpenFlow {
    public static final StoreOpenFlow INSTANCE = new StoreOpenFlow();

    private StoreOpenFlow() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StoreOpenFlow)) return false;
        StoreOpenFlow o = (StoreOpenFlow) other;
        return true;
    }

    @Override
    public int hashCode() {
        // The constant hash keeps equals and hashCode consistent.
        return -1391867592;
    }

    @Override
    public String toString() {
        return "StoreOpen";
    }
}
