/*
 * Supplies the app's FAQ, feedback, rating and purchase configurations by implementing four
 * provider interfaces on an abstract application delegate. The FAQ, feedback and rating getters
 * first compute a variant code from the shared BillingManager's purchase state. They pass it, with
 * this delegate, to a factory. The variant is recomputed on every getter call rather than cached.
 */
package app.core;

import ads.rating.FaqConfigFactory;
import ads.rating.FeedbackConfigFactory;
import ads.rating.PurchaseConfigFactory;
import ads.rating.RatingConfigs;

import app.billing.BillingManager;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig;
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig;
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig;
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig;

import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfigProvider;

import feedback.FeedbackConfigProvider;

import purchase.PurchaseConfigProvider;

import rating.RatingConfigProvider;

public abstract class AppDelegate extends ApplicationDelegateBase implements FaqConfigProvider, RatingConfigProvider, FeedbackConfigProvider, PurchaseConfigProvider {
    
    /**
     * True only when billing is supported and the flavor's subscription product is purchased;
     * unsupported billing stops the check before any purchase lookup.
     */
    private boolean hasSubscription() {
        BillingManager context = BillingManager.Companion.getInstance();
        return context.isBillingSupported() && context.isPurchased(AppFlavor.instance.getSubscriptionProduct());
    }

    /**
     * True when billing is supported and any one of the monthly, yearly or lifetime products is
     * purchased; the || chain stops at the first owned product.
     */
    private boolean hasPremiumPlan() {
        BillingManager credentials = BillingManager.Companion.getInstance();
        return credentials.isBillingSupported() && 
            (credentials.isPurchased(AppFlavor.instance.getMonthlyProduct()) || 
             credentials.isPurchased(AppFlavor.instance.getYearlyProduct()) || 
             credentials.isPurchased(AppFlavor.instance.getLifetimeProduct()));
    }

    /**
     * The premium check runs first, so a user owning both a plan product and the subscription gets
     * "PV". With billing unsupported, both checks fail and the result is "FV".
     */
    public final String getVariant() {
        return hasPremiumPlan() ? "PV" : (hasSubscription() ? "NAV" : "FV");
    }

    @Override
    public FaqConfig getFaqConfig() {
        return FaqConfigFactory.createFaqConfig(this, getVariant());
    }

    @Override
    public PurchaseConfig getPurchaseConfig() {
        // Unlike the other three getters, this one passes no variant, so the result does not
        // depend on purchase state.
        return PurchaseConfigFactory.createPurchaseConfig();
    }

    @Override
    public FeedbackConfig getFeedbackConfig() {
        return FeedbackConfigFactory.createFeedbackConfig(this, getVariant());
    }

    @Override
    public RatingConfig getRatingConfig() {
        return RatingConfigs.createRatingConfigForVersion(this, getVariant());
    }
}
