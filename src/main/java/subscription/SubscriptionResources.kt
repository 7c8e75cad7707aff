/*
 * Gives the paywall's view, layout, string and plural resource ids as static fields for Java
 * callers. This SubscriptionIds has the same simple name as the one in the resources package, so
 * any file that uses both must refer to one of them by its full name.
 */
package subscription

import com.torvavel.journal.diary.lock.mood.tracker.free.R

/** The view ids of the paywall's activity and screens. */
object SubscriptionIds {
    /**
     * The activity's fragment container, progress bar and overlay.
     */
    @JvmField val fragmentContainer = R.id.fragmentContainer
    @JvmField val progressBar = R.id.progressBar
    @JvmField val overlay = R.id.overlay
    /**
     * Views of the paywall screens: header images, title, feature list, plan picker, purchase
     * button, scroll shadows and the texts for price, discount and countdown.
     */
    @JvmField val image = R.id.image
    @JvmField val closeButton = R.id.closeButton
    @JvmField val skipButton = R.id.skipButton
    @JvmField val iconImage = R.id.iconImage
    @JvmField val featureImage = R.id.featureImage
    @JvmField val titleText = R.id.titleText
    @JvmField val recyclerView = R.id.recyclerView
    @JvmField val planSelector = R.id.planSelector
    @JvmField val purchaseButton = R.id.purchaseButton
    @JvmField val toolbar = R.id.toolbar
    @JvmField val scrollView = R.id.scrollView
    @JvmField val featuresList = R.id.featuresList
    @JvmField val price = R.id.price
    @JvmField val planInfo = R.id.planInfo
    @JvmField val picker = R.id.picker
    @JvmField val bottomShadow = R.id.bottomShadow
    @JvmField val scrollContainer = R.id.scrollContainer
    @JvmField val topShadow = R.id.topShadow
    @JvmField val discountText = R.id.discountText
    @JvmField val subtitleText = R.id.subtitleText
    @JvmField val countdownText = R.id.countdownText
    @JvmField val bottomBar = R.id.bottomBar
    @JvmField val featuresCarousel = R.id.featuresCarousel
    @JvmField val priceText = R.id.priceText
    @JvmField val subscriptionInfo = R.id.subscriptionInfo
    @JvmField val choosePlanButton = R.id.choosePlanButton
}

/** The paywall activity's layout. */
object SubscriptionLayouts {
    @JvmField val activitySubscription = R.layout.activity_subscription
}

/** The period labels of the paywall's plans. */
object SubscriptionStrings {
    /**
     * The period labels for the lifetime plan and the yearly plan.
     */
    @JvmField val LTD_PERIOD = R.string.subscription_ltd_period
    @JvmField val YEARLY_PERIOD = R.string.subscription_yearly_period
}

/**
 * These are plurals, so they are read with a quantity through getQuantityString and not with
 * getString.
 */
object SubscriptionPlurals {
    @JvmField val WEEK_PRICE = R.plurals.subscription_week_price
    @JvmField val MONTHS_PRICE = R.plurals.subscription_months_price
}
