package subscriptionresources

import com.torvavel.journal.diary.lock.mood.tracker.free.R

/**
 * The paywall texts used when a config sets none.
 */
object DefaultLayoutValues {
    @JvmField val defaultAppNameSuffix: Int = R.string.subscription_app_name_suffix
    @JvmField val defaultSubscriptionTitle: Int = R.string.subscription_title
    @JvmField val defaultSubscriptionButtonText: Int = R.string.subscription_button_text
}

/**
 * The paywall themes used when a config sets none.
 */
object DefaultThemeValues {
    @JvmField val defaultTheme: Int = R.style.SubscriptionTheme
    @JvmField val defaultNoInternetDialogTheme: Int = R.style.SubscriptionTheme_NoInternetDialog
}
