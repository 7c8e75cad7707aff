/*
 * Immutable pairing of a label with an ad unit configuration class; both values are set once in
 * the constructor and only read back through the getters.
 */
package ads.bidding;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;

public class MediatedAdSpec {

    private final String label;
    private final Class<? extends AdUnitConfiguration> mediatedAdType;

    public MediatedAdSpec(String label, Class<? extends AdUnitConfiguration> mediatedAdType) {
        this.label = label;
        this.mediatedAdType = mediatedAdType;
    }

    public String getLabel() {
        return label;
    }

    public Class<? extends AdUnitConfiguration> getMediatedAdType() {
        return mediatedAdType;
    }
}
