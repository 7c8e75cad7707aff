/*
 * Pushes the user's GDPR consent answer to Unity Ads once the registry finishes initialisation,
 * unless the registry says consent updates should be skipped.
 */
package com.zenrolio.foundation.advertising.admob.adapter.unity;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.advertising.provider.AdProviderRegistry;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

public final class UnityProviderInitializer$configure$2
implements AdProviderRegistry.InitializationListener {
    UnityProviderInitializer$configure$2() {}

    @Override
    public void onInitializationFinished(boolean gdprConsent) {
        if (AdProviderRegistry.shouldSkipConsentUpdate()) {
            return;
        }
        // If Unity Ads is not yet initialised, the consent is dropped rather than queued.
        if (UnityAds.isInitialized()) {
            MetaData metaData = new MetaData(ApplicationDelegateBase.getInstance());
            metaData.set("gdpr.consent", gdprConsent);
            metaData.commit();
        }
    }
}
