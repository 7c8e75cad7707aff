package app.adstate;

/**
 * One ad format whose ads can be switched off. The switch is the stored flag that
 * AdsStates.refresh reads; a format is enabled while the flag is absent.
 */
public enum AdsState {
    APP_OPEN,
    INTERSTITIAL,
    REWARDED;

    volatile boolean disabled;

    public boolean isDisabled() {
        return disabled;
    }

    String getKey() {
        return "ads_state_" + name().toLowerCase(java.util.Locale.US) + "_disabled";
    }
}
