package waterfall;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit;

/**
 * One ad unit id and how its units are made.
 */
public abstract class AdUnitConfiguration<T extends ContentAdUnit> {
    private final String adUnitId;

    protected AdUnitConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Seconds that must pass after a show before the next one; 0 means no cap. */
    public long getFrequencyCapSeconds() {
        return 0;
    }

    /** A unit that needs no network; null when this configuration has none. */
    public T createStaticAdUnit(IAdExecutionContext executionContext) {
        return null;
    }
}
