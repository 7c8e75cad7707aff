package providers

import com.zenrolio.foundation.android.userinteraction.subscription.model.FeaturesConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotions

/** A paywall type that lists features. */
interface FeaturesProvider {
    val featuresConfig: FeaturesConfig
}

/** A paywall type that labels its plans with promotions. */
interface PromotionsProvider {
    val promotions: Promotions
}
