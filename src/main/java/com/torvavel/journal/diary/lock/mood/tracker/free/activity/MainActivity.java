/*
 * Hosts the Flutter UI and serves as the native side of its plugins. It keeps the splash screen
 * visible until Dart calls hideSplash. It registers the app's plugins and a platform view that
 * holds the native ad. As the delegate of AdsPlugin and InAppPurchasePlugin, it starts and stops
 * consent, banner, native, interstitial, app-open and rewarded ads, opens paywalls, and reports
 * purchase state. Results travel back to Dart only through the plugins' INSTANCE notifications.
 * Launch intents and new intents carrying an "open_link" promotion open their link.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adcallbacks.InterstitialShowCallback;
import analytics.AnalyticsEvent;
import analytics.LogParam;
import app.ads3.AppOpenAds;
import app.ads3.BannerAdUnits;
import app.ads3.ContainerPlatformViewFactory;
import app.ads3.NativeAds;
import app.ads3.InterstitialAds;
import app.consent.ConsentManager;

import com.torvavel.journal.diary.lock.mood.tracker.free.config.DiaryRemoteConfig;
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.AdsPlugin;
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.InAppPurchasePlugin;
import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.DiaryPurchases;
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity;
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity;
import com.zenrolio.foundation.advertising.admob.AdMobProviderInitializer;
import com.zenrolio.foundation.advertising.admob.OnAdsRevenueEventListener;
import com.zenrolio.foundation.advertising.admob.RevenueAdsObserver;
import com.zenrolio.foundation.advertising.admob.adapter.unity.UnityProviderInitializer;
import com.zenrolio.foundation.advertising.admob.adapter.vungle.VungleProviderInitializer;
import com.zenrolio.foundation.advertising.admob.banner.AdMobBannerAdConfiguration;
import com.zenrolio.foundation.advertising.inhouse.InHouseProviderInitializer;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.content.AdError;
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit;
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig;
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewType;
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialConfig;
import com.zenrolio.foundation.android.advertising.provider.AdProviderRegistry;
import com.zenrolio.foundation.android.rewardedad.RemoveAdsPopUpActivity;
import com.zenrolio.foundation.android.rewardedad.RemoveAdsPopUpConfig;
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.LoggingPlugin;
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.DiaryNativePlugin;
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.RemoteConfigPlugin;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import environment.AppEnvironment;

import intents.IntentUtils;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugins.GeneratedPluginRegistrant;

import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications.NotificationPlugin;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import androidx.core.splashscreen.SplashScreen;

import app.splash.SplashScreenTracker;

import app.purchase.PurchaseManager;
import com.zenrolio.foundation.applicationmanagement.market.Product;
import inapppurchase.ProductDetails;
import inapppurchase.PurchaseError;
import inapppurchase.StatusUpdater;
import java.util.List;

import bannerad.BannerAd;
import bannerad.BannerAdListener;
import rewardedads.AdsFactory;

public final class MainActivity extends FlutterActivity implements DiaryNativePlugin.NativePluginDelegate, AdsPlugin.AdsPluginDelegate, InAppPurchasePlugin.InAppPurchasePluginDelegate {
	// The tree names no rewarded ad unit: AdMob's sample unit for rewarded ads.
	private static final String REWARDED_AD_UNIT = "ca-app-pub-3940256099942544/5224354917";
	/**
	 * onActivityResult forwards a reward only for a result with this request code whose data has
	 * USER_EARNED_REWARD set to true.
	 */
	private static final int REWARDED_REQUEST_CODE = 3784;
	// The request code SubscriptionActivity's launcher starts the paywall with.
	private static final int SUBSCRIPTION_REQUEST_CODE = 5928;
	/**
	 * Set by showSubscriptionScreen and cleared in onActivityResult just before it runs, so each
	 * callback runs at most once. Opening a second paywall before the first returns replaces the
	 * earlier callback, and that earlier callback then never runs.
	 */
	private InAppPurchasePlugin.PurchaseResultCallback subscriptionCallback;
	// The Dart UI shows the native ad's container through a platform view of this type. The tree
	// names no view type id nor native placement: these are placeholders.
	private static final String AD_CONTAINER_VIEW_TYPE = "ads_container";
	private static final String NATIVE_AD_PLACEMENT = "main";
	/**
	 * Created in configureFlutterEngine. startNativeAd and stopAds both use it, so they depend on
	 * the engine having been configured first.
	 */
	private FrameLayout adContainer;
	/**
	 * Null whenever no banner is showing; startBanner, stopBanner, onPause and onResume all check
	 * this.
	 */
	private BannerAd banner;
	/**
	 * Stays true until Dart calls hideSplash; while it is true, the splash screen's keep-on-screen
	 * condition holds.
	 */
	private boolean firstRun = true;
	/**
	 * Created on first use by getConsentManager.
	 */
	private ConsentManager consentManager;
	/**
	 * A Lazy wrapper, because getPreferences needs the activity's context, and that context is not
	 * yet attached while the constructor runs.
	 */
	private final Lazy prefs;
	// Each paid ad event goes to the app's analytics, in Firebase's ad revenue event.
	private static final OnAdsRevenueEventListener revenueListener = revenue -> AppEnvironment.getInstance().getSettings().logEvent(new AnalyticsEvent("ad_impression",
		LogParam.ofDouble("value", revenue.getValueMicros() / 1_000_000.0), LogParam.ofString("currency", revenue.getCurrencyCode()),
		LogParam.ofString("ad_platform", revenue.getMediationNetwork()), LogParam.ofString("ad_source", revenue.getMonetizationNetwork())));

	public MainActivity() {
		final class TrackerFactory extends Lambda<SplashScreenTracker> implements Function0<SplashScreenTracker> {
			TrackerFactory() {
				super(0);
			}

			@Override // kotlin.jvm.functions.Function0
			public final SplashScreenTracker invoke() {
				// Mode 0 is Context.MODE_PRIVATE, so the preferences belong to this activity
				// alone.
				SharedPreferences preferences = MainActivity.this.getPreferences(0);
				Intrinsics.checkNotNullExpressionValue(preferences, "getPreferences(android.c…ent.Context.MODE_PRIVATE)");
				return new SplashScreenTracker(preferences);
			}
		}
		// The tracker is built on the first call to getPrefs, which setupPrefs makes at the start
		// of onCreate.
		prefs = LazyKt.lazy(new TrackerFactory());
	}

	/**
	 * Must run before super.onCreate: the androidx SplashScreen API expects installSplashScreen to
	 * be called there. The tracker is started before the condition is installed, so the first poll
	 * already has a started tracker.
	 */
	private final void setupPrefs() {
		getPrefs().start();
		MainActivity mainActivity = this;
		SplashScreen.installSplashScreen(this).setKeepOnScreenCondition(() ->
			syncPreferences(mainActivity)
		);
	}

    /**
     * The splash library polls this condition repeatedly. Each poll reports the current visibility
     * to the tracker and keeps the splash up while firstRun is true.
     */
    private static final boolean syncPreferences(MainActivity mainActivity) {
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		mainActivity.getPrefs().setVisible(mainActivity.firstRun);
		return mainActivity.firstRun;
	}

	@Override // io.flutter.embedding.android.FlutterActivity
	public void configureFlutterEngine(io.flutter.embedding.engine.FlutterEngine flutterEngine) {
		Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
		super.configureFlutterEngine(flutterEngine);
		// Generated plugins are registered first, so the has checks below also detect any of these
		// plugins that the registrant already added.
		GeneratedPluginRegistrant.registerWith(flutterEngine);
		// Each plugin's INSTANCE is added only when the engine's plugins do not have its class yet.
		if (!flutterEngine.getPlugins().has(DiaryNativePlugin.class)) {
			flutterEngine.getPlugins().add(DiaryNativePlugin.INSTANCE);
		}
        if (!flutterEngine.getPlugins().has(NotificationPlugin.class)) {
            flutterEngine.getPlugins().add(NotificationPlugin.INSTANCE);
        }
        if (!flutterEngine.getPlugins().has(LoggingPlugin.class)) {
            flutterEngine.getPlugins().add(LoggingPlugin.INSTANCE);
        }
        if (!flutterEngine.getPlugins().has(RemoteConfigPlugin.class)) {
            flutterEngine.getPlugins().add(RemoteConfigPlugin.INSTANCE);
        }
        if (!flutterEngine.getPlugins().has(AdsPlugin.class)) {
            flutterEngine.getPlugins().add(AdsPlugin.INSTANCE);
        }
        if (!flutterEngine.getPlugins().has(InAppPurchasePlugin.class)) {
            flutterEngine.getPlugins().add(InAppPurchasePlugin.INSTANCE);
        }
		// A new container is created each time the engine is configured. The factory gets this
		// same instance, so ad views added to adContainer later appear inside Dart's platform
		// view.
		adContainer = new FrameLayout(this);
		flutterEngine.getPlatformViewsController().getRegistry().registerViewFactory(AD_CONTAINER_VIEW_TYPE, new ContainerPlatformViewFactory(adContainer));
	}

	/** Loads the banner at the bottom of the screen; Dart learns its height once one is shown. */
	private void startBanner() {
		// Starting again while a banner exists does nothing, so repeated startAds calls never
		// stack banners.
		if (banner != null) {
			return;
		}
		int width = getResources().getDisplayMetrics().widthPixels;
		AdMobBannerAdConfiguration configuration = new AdMobBannerAdConfiguration(new BannerAdUnits().getAdMobMediatedBannerAdUnitId());
		// The configured ad height divided by screen density: 150 at density 3.0 gives 50. The
		// value is computed once here and captured for onAdLoaded.
		float height = configuration.getAdHeight(this, width) / getResources().getDisplayMetrics().density;
		banner = configuration.createBannerAdView(this, this, width);
		banner.setListener(new BannerAdListener() {
			@Override
			public void onAdLoaded() {
				AdsPlugin.INSTANCE.notifyAdsHeightChanged(height);
			}

			@Override
			public void onAdLoadFailed(String error) {
			}

			@Override
			public void onAdClicked() {
			}

			@Override
			public void onAdDisplayed(String provider) {
			}
		});
		// Added on top of the Flutter view, anchored to the bottom, as wide as the screen and as
		// tall as its content.
		addContentView(banner.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// The listener and the view are in place before loading starts.
		banner.start();
	}

	/** Loads the native ad; once loaded, its view fills the container that Dart shows. */
	private void startNativeAd() {
		// The shared NativeAds instance is created on first use with the application context, so
		// it is not tied to this activity.
		if (NativeAds.Companion.getInstance() == null) {
			NativeAds.Companion.initialize(getApplicationContext());
		}
		NativeAds nativeAds = NativeAds.Companion.getInstance();
		// Each call replaces the listener on the shared instance, so only the latest startNativeAd
		// receives load events.
		nativeAds.setListener(new NativeAdUnit.Listener() {
			@Override
			public void onLoaded(NativeAdUnit unit) {
				View adView = nativeAds.getAdView(new NativeAdViewConfig(NATIVE_AD_PLACEMENT, NativeAdViewType.TEMPLATE_MEDIUM, true));
				// Clearing before adding keeps at most one ad view in the container. A null ad
				// view leaves the container empty.
				adContainer.removeAllViews();
				if (adView != null) {
					adContainer.addView(adView);
				}
			}

			@Override
			public void onFailed(NativeAdUnit unit, AdError error) {
			}

			@Override
			public void onShown(NativeAdUnit unit) {
			}

			@Override
			public void onDismissed(NativeAdUnit unit) {
			}

			@Override
			public void onStatusUpdate(String name, AdStatus status) {
			}
		});
		nativeAds.loadAd();
	}

	private void stopBanner() {
		if (banner == null) {
			return;
		}
		banner.destroy();
		((ViewGroup) banner.getView().getParent()).removeView(banner.getView());
		banner = null;
		// Tells Dart the banner space is now 0, matching the height sent when the banner loaded.
		AdsPlugin.INSTANCE.notifyAdsHeightChanged(0f);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are forwarded only while a banner exists.
		if (banner != null) {
			banner.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (banner != null) {
			banner.resume();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Placed before super.onCreate for the splash-screen requirement noted at setupPrefs.
		setupPrefs();
		super.onCreate(savedInstanceState);
		AppEnvironment.getInstance().getSettings().setEnabled(true);
		DiaryRemoteConfig.companion.initialize(this);
		// purchaseEvents is a field initialised when the object is constructed, so it is already
		// set here even though it is declared further down.
		PurchaseManager.getInstance().addStatusUpdater(this, purchaseEvents);
		// Handles the intent that launched the activity. Intents that arrive while the activity is
		// running go through onNewIntent.
		openPromotionLink(getIntent());
	}

	// The Dart side hears of the purchases and revocations that the purchase manager learns.
	private final StatusUpdater purchaseEvents = new StatusUpdater() {
		@Override
		public void onProductDetailsLoaded(List<ProductDetails> details) {
		}

		@Override
		public void onError(PurchaseError error) {
		}

		@Override
		public void onPurchased(Product product) {
			// A subscription and a one-off purchase are reported to Dart through different
			// notifications.
			if (product instanceof Product.Subscription) {
				InAppPurchasePlugin.INSTANCE.notifySubscribed();
			} else {
				InAppPurchasePlugin.INSTANCE.notifyPurchased();
			}
		}

		@Override
		public void onPurchaseRestored(Product product) {
			// A restored purchase is reported exactly like a new one, so Dart sees no difference
			// between them.
			onPurchased(product);
		}

		@Override
		public void onPurchaseRevoked(Product product) {
			// Revocations are split the same way as purchases: subscription or one-off product.
			if (product instanceof Product.Subscription) {
				InAppPurchasePlugin.INSTANCE.notifySubscriptionRevoked();
			} else {
				InAppPurchasePlugin.INSTANCE.notifyPurchaseRevoked();
			}
		}
	};

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		openPromotionLink(intent);
	}

	// A tapped "open_link" promotion (NotificationWorker) reaches the app with its link.
	private void openPromotionLink(Intent intent) {
		String link = intent.getStringExtra("click_link");
		// Both extras are required. A "type" of "open_link" with a non-null "click_link" opens
		// that link; any other type, or a missing link, is ignored.
		if ("open_link".equals(intent.getStringExtra("type")) && link != null) {
			IntentUtils.INSTANCE.openUrl(this, link);
		}
	}

	@Override // com.torvavel.journal.diary.lock.mood.tracker.free.plugins.DiaryNativePlugin.NativePluginDelegate
    public void hideSplash() {
		// The tracker is told the splash finished before firstRun is set to false, so the next
		// poll of the keep condition releases the splash.
		getPrefs().reportFinish();
		firstRun = false;
	}

	private SplashScreenTracker getPrefs() {
		return (SplashScreenTracker) prefs.getValue();
	}

	private ConsentManager getConsentManager() {
		// Created on first need with this activity's lifecycle, then reused for every later
		// consent call.
		if (consentManager == null) {
			consentManager = new ConsentManager(this, getLifecycle());
		}
		return consentManager;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing extra defaults to false, so a result without it is treated as no reward.
		if (requestCode == REWARDED_REQUEST_CODE && data != null && data.getBooleanExtra("USER_EARNED_REWARD", false)) {
			AdsPlugin.INSTANCE.notifyUserEarnedReward();
		}
		if (requestCode == SUBSCRIPTION_REQUEST_CODE && subscriptionCallback != null) {
			InAppPurchasePlugin.PurchaseResultCallback callback = subscriptionCallback;
			// The field is cleared before the callback runs. If the callback opens the paywall
			// again, the new callback it stores is not wiped out afterwards.
			subscriptionCallback = null;
			// The paywall's own contract turns the result code and data into the result given to
			// Dart.
			callback.onResult(new SubscriptionActivity.PurchaseResultContract().parseResult(resultCode, data));
		}
	}

	@Override // AdsPlugin.AdsPluginDelegate
	public void showPrivacyDialog() {
		getConsentManager().showPrivacyOptions();
	}

	@Override // AdsPlugin.AdsPluginDelegate
	public boolean shouldShowPrivacyMenuItem() {
		return getConsentManager().isPrivacyOptionsRequired();
	}

	@Override // AdsPlugin.AdsPluginDelegate
	public void requestConsent() {
		// The completion is empty, so Dart learns nothing when consent gathering finishes.
		getConsentManager().gatherConsent(() -> { });
	}

	@Override // AdsPlugin.AdsPluginDelegate
	public void startAds() {
		// One listener, however often Dart starts ads.
		RevenueAdsObserver.INSTANCE.removeRevenueEventListener(revenueListener);
		// revenueListener converts micros to whole units, so 2_500_000 micros is logged with a
		// value of 2.5.
		RevenueAdsObserver.INSTANCE.addRevenueEventListener(revenueListener);
		// The four ad providers are initialised before any ad type starts, so the interstitial,
		// app-open, banner and native ads below can use them.
		AdProviderRegistry.INSTANCE.initialize(this, AdMobProviderInitializer.class, UnityProviderInitializer.class,
			VungleProviderInitializer.class, InHouseProviderInitializer.class);
		InterstitialAds.Companion.initialize();
		// Showing and starting use the same primary placement.
		InterstitialAds.Companion.getInterstitialAds().start(this, InterstitialAds.getPrimaryConfig());
		AppOpenAds.INSTANCE.startAds();
		startBanner();
		startNativeAd();
	}

	@Override // AdsPlugin.AdsPluginDelegate
	public void stopAds() {
		InterstitialAds.Companion.getInterstitialAds().stop();
		AppOpenAds.INSTANCE.stopAds();
		stopBanner();
		// The native ads are destroyed only if they were ever created; stopping before any start
		// skips this.
		if (NativeAds.Companion.getInstance() != null) {
			NativeAds.Companion.getInstance().destroy();
		}
		// Leaves Dart's platform view empty even if a loaded ad view was still in it.
		adContainer.removeAllViews();
	}

	@Override // AdsPlugin.AdsPluginDelegate
	public void showInterstitial(String context) {
		// A null context from Dart is passed on as an empty string.
		InterstitialAds.Companion.getInterstitialAds().showAd(InterstitialAds.getPrimaryConfig(),
			new InterstitialShowCallback(context == null ? "" : context, InterstitialAds.getPrimaryConfig()));
	}

	@Override // AdsPlugin.AdsPluginDelegate
	public void pauseAppOpenAds() {
		// Only the app-open ads stop; the banner, native and interstitial ads keep running.
		AppOpenAds.INSTANCE.stopAds();
	}

	@Override // AdsPlugin.AdsPluginDelegate
	public void resumeAppOpenAds() {
		AppOpenAds.INSTANCE.startAds();
	}

	@Override // AdsPlugin.AdsPluginDelegate
	public void showRewardedAds(int placement) {
		// The fallback is passed as a class, not an instance, so its public no-argument
		// constructor is needed.
		RemoveAdsPopUpActivity.Companion.startActivity(this, new RemoveAdsPopUpConfig.Builder(REWARDED_AD_UNIT).setAdsFactoryClass(RewardedFallback.class).build());
	}

	/** What the remove-ads popup shows when the rewarded ad has nothing to show: the app's interstitial. */
	public static final class RewardedFallback implements AdsFactory {
		@Override
		public com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAds createInterstitialAds() {
			return InterstitialAds.Companion.getInterstitialAds();
		}

		@Override
		public InterstitialConfig createInterstitialPlacement() {
			return InterstitialAds.getPrimaryConfig();
		}
	}

	@Override // InAppPurchasePlugin.InAppPurchasePluginDelegate
	public void showSubscriptionScreen(String placement, boolean showSkipButton, InAppPurchasePlugin.PurchaseResultCallback callback) {
		// The paywall answers through onActivityResult whether the user bought.
		subscriptionCallback = callback;
		// The placement and the skip-button flag go into the configuration that this paywall opens
		// with.
		SubscriptionActivity.ActivityLauncher.start(this, DiaryPurchases.createSubscriptionConfig(placement, showSkipButton));
	}

	@Override // InAppPurchasePlugin.InAppPurchasePluginDelegate
	public void performUpgrade() {
		// No callback is kept here; Dart hears of the result only through purchaseEvents.
		PurchaseActivity.Companion.start(this, DiaryPurchases.createRemoveAdsConfig());
	}

	@Override // InAppPurchasePlugin.InAppPurchasePluginDelegate
	public boolean isSubscribed() {
		// This and the next two checks read DiaryPurchases directly, with no state cached in this
		// activity.
		return DiaryPurchases.isSubscribed();
	}

	@Override // InAppPurchasePlugin.InAppPurchasePluginDelegate
	public boolean isPurchased() {
		return DiaryPurchases.isPurchased();
	}

	@Override // InAppPurchasePlugin.InAppPurchasePluginDelegate
	public boolean isBillingReady() {
		return DiaryPurchases.isBillingReady();
	}
}
