/*
 * Forwards the GDPR consent result to the Vungle SDK after registry initialisation, unless the
 * registry asks for consent updates to be skipped.
 */
package com.zenrolio.foundation.advertising.admob.adapter.vungle;

import com.zenrolio.foundation.android.advertising.provider.AdProviderRegistry;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VunglePrivacySettings;

public final class VungleProviderInitializer$configure$2
implements AdProviderRegistry.InitializationListener {
    VungleProviderInitializer$configure$2() {}

    @Override
    public void onInitializationFinished(boolean gdprConsent) {
        if (AdProviderRegistry.shouldSkipConsentUpdate()) {
            return;
        }
        // An uninitialised Vungle SDK gets no consent status here.
        if (VungleAds.Companion.isInitialized()) {
            VunglePrivacySettings.setGDPRStatus(gdprConsent, "1.0.0");
        }
    }
}
