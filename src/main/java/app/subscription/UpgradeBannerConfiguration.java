package app.subscription;

/**
 * The upgrade banner's settings: whether it is shown at all.
 */
public final class UpgradeBannerConfiguration {
    private final boolean enabled;

    public UpgradeBannerConfiguration(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
