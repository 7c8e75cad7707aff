package app.subscription;

/**
 * The default values of SubscriptionBannerConfig: the first style, the upgrade banner shown, no
 * delay before loading.
 */
public final class SubscriptionBannerConfigDefaults {
    private SubscriptionBannerConfigDefaults() {
    }

    public static int getSubscriptionBannerStyle(SubscriptionBannerConfig config) {
        return 0;
    }

    public static UpgradeBannerConfiguration getUpgradeBannerConfiguration(SubscriptionBannerConfig config) {
        return new UpgradeBannerConfiguration(true);
    }

    public static boolean shouldDelayBeforeLoading(SubscriptionBannerConfig config) {
        return false;
    }
}
