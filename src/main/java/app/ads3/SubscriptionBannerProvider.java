/*
 * Supplies subscription banner settings by forwarding all three interface methods to
 * SubscriptionBannerConfigDefaults, passing itself. The banner style, upgrade banner configuration
 * and loading delay therefore come from those defaults.
 */
package app.ads3;

import app.subscription.SubscriptionBannerConfig;
import app.subscription.SubscriptionBannerConfigDefaults;
import app.subscription.UpgradeBannerConfiguration;

public final class SubscriptionBannerProvider implements SubscriptionBannerConfig {
    @Override
    public int getSubscriptionBannerStyle() {
        return SubscriptionBannerConfigDefaults.getSubscriptionBannerStyle(this);
    }

    @Override
    public UpgradeBannerConfiguration getUpgradeBannerConfiguration() {
        return SubscriptionBannerConfigDefaults.getUpgradeBannerConfiguration(this);
    }

    @Override
    public boolean shouldDelayBeforeLoading() {
        return SubscriptionBannerConfigDefaults.shouldDelayBeforeLoading(this);
    }
}
