package app.resources

import com.torvavel.journal.diary.lock.mood.tracker.free.R

/** The resources of the plan chooser and the win-back screen. */
object Attrs {
    @JvmField val featureIconAlpha = R.attr.featureIconAlpha
}

object Dimens {
    @JvmField val featureIconPadding = R.dimen.feature_icon_padding
    @JvmField val featureIconSize = R.dimen.feature_icon_size
}

object Drawables {
    @JvmField val navigationIcon = R.drawable.ic_subscription_navigation
}

object Layouts {
    @JvmField val fragmentSubscriptionChoosePlan = R.layout.fragment_subscription_choose_plan
}

object SubscriptionAttrs {
    @JvmField val colorPrimary = R.attr.colorPrimary
}

object SubscriptionLayouts {
    @JvmField val fragmentWinback = R.layout.fragment_subscription_winback
}

object SubscriptionPlurals {
    @JvmField val trial = R.plurals.subscription_trial
}

object SubscriptionStrings {
    @JvmField val discount = R.string.subscription_winback_discount
}

/** The colour of the app-name suffix in the paywall's price label. */
object ColorIds {
    @JvmField val colorId1 = R.attr.colorPrimary
}
