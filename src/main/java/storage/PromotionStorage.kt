package storage

import appsettings.ApplicationSettings

/**
 * What the features promotion keeps in the application's settings: the dialog version last shown.
 */
class PromotionStorage(private val settings: ApplicationSettings) {
    var shownVersion: Int
        get() = settings.getInt(KEY_SHOWN_VERSION, 0)
        set(value) = settings.setInt(KEY_SHOWN_VERSION, value)

    private companion object {
        const val KEY_SHOWN_VERSION = "FEATURES_PROMOTION_SHOWN_VERSION"
    }
}
