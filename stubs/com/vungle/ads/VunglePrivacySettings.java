/* Stand-in: Vungle (Liftoff) privacy settings: keeps the GDPR consent and the consent message version. */
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static Boolean gdprConsent;
    private static String gdprMessageVersion;

    private VunglePrivacySettings() {}

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        gdprConsent = optIn;
        gdprMessageVersion = consentMessageVersion;
    }

    public static Boolean getGDPRStatus() {
        return gdprConsent;
    }

    public static String getGDPRMessageVersion() {
        return gdprMessageVersion;
    }
}
