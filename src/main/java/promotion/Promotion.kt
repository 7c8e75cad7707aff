package promotion

import com.zenrolio.foundation.android.userinteraction.promotion.config.FeaturesPromotionConfig
import storage.PromotionStorage
import usage.LaunchStatistics

/**
 * The features promotion's show-once rule: a dialog version is shown once; a higher version in
 * the config may be shown again, once.
 */
internal abstract class Promotion {
    abstract fun config(): FeaturesPromotionConfig

    abstract fun storage(): PromotionStorage

    abstract fun applicationState(): LaunchStatistics

    fun shouldShow(): Boolean = storage().shownVersion < config().dialogVersion

    fun markShown() {
        storage().shownVersion = config().dialogVersion
    }
}
