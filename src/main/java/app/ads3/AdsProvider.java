/*
 * Supplies the app's advertising setup to the shared ads layer through AdsConfigurationProvider:
 * the interstitial and native ad objects, the interstitial config, billing events, subscription
 * banner settings and the AdMob configuration class. The ad getters read the singletons that
 * InterstitialAds and NativeAds create in their initialize methods. If those have not run yet,
 * they return NullInterstitialAds or a disabled FallbackNativeAdController instead.
 */
package app.ads3;

import app.adsconfig.AdsConfigurationProvider;
import app.billing.BillingEvents;
import app.billingdefaults.DefaultBillingEvents;
import app.subscription.SubscriptionBannerConfig;

import com.zenrolio.foundation.advertising.settings.IAdConfiguration;
import com.zenrolio.foundation.android.advertising.integration.nativeads.NativeAdController;

public final class AdsProvider implements AdsConfigurationProvider {
    @Override
    public com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAds getInterstitialAds() {
        return InterstitialAds.Companion.getInterstitialAds();
    }

    @Override
    public BillingEvents getBillingEvents() {
        // A new instance is built on every call; nothing is cached here.
        return new DefaultBillingEvents();
    }

    @Override
    public NativeAdController getNativeAdController() {
        NativeAdController instance = NativeAds.Companion.getInstance();
        return instance == null ? new FallbackNativeAdController() : instance;
    }

    @Override
    public com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialConfig getInterstitialConfig() {
        // Hands out the tertiary interstitial configuration, not the primary or secondary one.
        return InterstitialAds.Companion.getTertiaryConfig();
    }

    @Override
    public SubscriptionBannerConfig getSubscriptionBannerConfig() {
        return new SubscriptionBannerProvider();
    }

    @Override
    public Class<? extends IAdConfiguration> getAdConfigurationClass() {
        return AppAdMobConfiguration.class;
    }
}
