/*
 * Sets up the application: it supplies the analytics and crash modules to the base class, and on
 * start-up it initialises billing, settings, the promotion service and traffic monitoring. It also
 * acts as the single source of the configuration objects used by the FAQ, feedback, rating and
 * subscription screens and by in-app purchases. Each provider method returns whatever its factory
 * builds; those that need a Context pass this application.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free;

import analytics.AppCenterTracker;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.marketing.service.NotificationPromotionService;

import environment.AppEnvironment;

import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig;
import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfigProvider;

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig;
import feedback.FeedbackConfigProvider;

import app.analytics.FirebaseTracker;
import app.analytics.TrackerConfig;

import java.util.List;

import app.billing.BillingManager;
import app.traffic.BackgroundTrafficMonitor;
import app.purchase.InAppPurchaseConfig;

import com.torvavel.journal.diary.lock.mood.tracker.free.purchases.DiaryPurchases;
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfigProvider;

import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig;
import rating.RatingConfigProvider;

import support.FaqConfigFactory;
import support.FeedbackConfigKt;
import support.RatingConfigKt;

import kotlin.collections.CollectionsKt;

import app.theme.Defaults;

import analytics.CrashReporter;
import tracking.DefaultTracker;

/**
 * Implements all four provider interfaces on the Application object, so any code holding the
 * application context can ask it for these configurations.
 */
public final class DiaryApplication extends ApplicationDelegateBase implements SubscriptionConfigProvider, FaqConfigProvider, RatingConfigProvider, FeedbackConfigProvider {

	@Override
	protected List<CrashReporter> createModules() {
		// The three trackers are returned in this order: FirebaseTracker, DefaultTracker, then
		// AppCenterTracker, which is given the app id from Defaults.
		List createListBuilder = CollectionsKt.listOf(new CrashReporter[]{
			new FirebaseTracker(this, new TrackerConfig(), null),
			new DefaultTracker(),
			new AppCenterTracker(Defaults.instance.getAppId(), null, 0, 6, null)
		});
		return createListBuilder;
	}

	@Override // com.zenrolio.foundation.android.ApplicationDelegateBase
	public void onCreate() {
		// Base setup runs first, then settings are enabled, the promotion service is
		// initialized and the background traffic monitor starts.
		super.onCreate();
		// Billing gets its configuration from DiaryPurchases straight after base setup, ahead of
		// the settings, promotion and traffic steps.
		BillingManager.initialize(this, DiaryPurchases.createBillingConfig());
		AppEnvironment.getInstance().getSettings().setEnabled(true);
		NotificationPromotionService.Companion.initialize();
		BackgroundTrafficMonitor.getInstance().start();
	}

	@Override // FaqConfigProvider
    public FaqConfig getFaqConfig() {
		// The FAQ, feedback and rating factories each receive this application as their Context.
		return FaqConfigFactory.createFaqConfig(this);
	}

	@Override // feedback.FeedbackConfigProvider
    public FeedbackConfig getFeedbackConfig() {
		return FeedbackConfigKt.createFeedbackConfig(this);
	}

	@Override // rating.RatingConfigProvider
    public RatingConfig getRatingConfig() {
		return RatingConfigKt.createRatingConfig(this);
	}

	@Override // SubscriptionConfigProvider
	public SubscriptionConfig getSubscriptionConfig() {
		// Uses the no-argument form. MainActivity calls an overload that also takes a placement
		// and a skip-button flag.
		return DiaryPurchases.createSubscriptionConfig();
	}

	/**
	 * Draws on DiaryPurchases, the same source as the billing and subscription configurations, so
	 * all purchase settings come from one class.
	 */
	@Override
	protected InAppPurchaseConfig createConfiguration() {
		// Purchases run through the Play Billing client.
		return DiaryPurchases.createPurchaseConfig();
	}
}
