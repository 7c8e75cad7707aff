/*
 * Provides a native ad controller that reports itself disabled, which AdsProvider returns while
 * NativeAds has no instance. It is built from the application delegate, an AdMob native
 * configuration and default native ad settings.
 */
package app.ads3;

import app.nativedefaults.DefaultNativeAdSettings;

import com.zenrolio.foundation.advertising.admob.nativead.AdMobNativeAdConfiguration;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.advertising.integration.nativeads.NativeAdController;

public final class FallbackNativeAdController extends NativeAdController {
    public FallbackNativeAdController() {
        super(ApplicationDelegateBase.getInstance(), new AdMobNativeAdConfiguration(""), new DefaultNativeAdSettings());
    }

    @Override // com.zenrolio.foundation.android.advertising.integration.nativeads.NativeAdController
    public boolean isEnabled() {
        return false;
    }
}
