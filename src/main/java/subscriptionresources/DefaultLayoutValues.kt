/*
 * Gives the paywall's fallback resource ids, which are used when a config leaves a value unset.
 * They are split into texts, the follow-up's description and themes.
 */
package subscriptionresources

import com.torvavel.journal.diary.lock.mood.tracker.free.R

/**
 * The paywall texts used when a config sets none.
 */
object DefaultLayoutValues {
    /**
     * Defaults for the main paywall: the app name suffix, the title and the purchase button text.
     */
    @JvmField val defaultAppNameSuffix: Int = R.string.subscription_app_name_suffix
    @JvmField val defaultSubscriptionTitle: Int = R.string.subscription_title
    @JvmField val defaultSubscriptionButtonText: Int = R.string.subscription_button_text
    /**
     * Defaults for the discount follow-up offer, the extended-trial follow-up offer, and the
     * secondary button they share.
     */
    @JvmField val discountTitle: Int = R.string.followup_discount_title
    @JvmField val discountDescription: Int = R.string.followup_discount_description
    @JvmField val discountPrimaryButtonText: Int = R.string.followup_discount_primary_button
    @JvmField val extendedTrialTitle: Int = R.string.followup_extended_trial_title
    @JvmField val extendedTrialPrimaryButtonText: Int = R.string.followup_extended_trial_primary_button
    @JvmField val secondaryButtonText: Int = R.string.followup_secondary_button
}

/**
 * The follow-up offer's description used when its config sets none.
 */
object DefaultDescriptionValues {
    /**
     * The only fallback description for the extended trial; the description for the discount offer
     * sits in DefaultLayoutValues.
     */
    @JvmField val extendedTrialDescription: Int = R.string.followup_extended_trial_description
}

/**
 * The paywall themes used when a config sets none.
 */
object DefaultThemeValues {
    /**
     * The main paywall theme and its theme for the no-internet dialog.
     */
    @JvmField val defaultTheme: Int = R.style.Paywall
    @JvmField val defaultNoInternetDialogTheme: Int = R.style.Paywall_NoInternetDialog
    /**
     * The themes of the two follow-up offers, discount and extended trial.
     */
    @JvmField val discountStyle: Int = R.style.SubscriptionFollowupTheme_Discount
    @JvmField val extendedTrialStyle: Int = R.style.SubscriptionFollowupTheme_ExtendedTrial
}
