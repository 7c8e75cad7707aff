package app.subscription;

/**
 * How the subscription banner shown in place of ads looks and when it loads.
 */
public interface SubscriptionBannerConfig {
    int getSubscriptionBannerStyle();

    UpgradeBannerConfiguration getUpgradeBannerConfiguration();

    boolean shouldDelayBeforeLoading();
}
