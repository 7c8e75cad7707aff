package com.zenrolio.foundation.android.userinteraction.rating

import android.content.Intent
import android.os.Parcelable
import androidx.annotation.StyleRes
import kotlinx.parcelize.Parcelize
import rating.RatingDecisionFactory
import rating.RatingResetDates

/**
 * What the rating screen shows and where its store button leads. Travels in the screen's intent.
 */
@Parcelize
data class RatingConfig(
    val storeLink: Intent,
    @StyleRes val themeRes: Int,
    val isDarkTheme: Boolean = false,
    val storeRatingThreshold: Int = 4,
    val isForcedShow: Boolean = false,
    val feedbackAnswers: List<String> = emptyList(),
    val isFiveStarsPreselected: Boolean = false,
    val ratingSecondChance: Boolean = false,
    val lockPortrait: Boolean = false,
    val isVibrationEnabled: Boolean = false,
    val isSoundEnabled: Boolean = false,
    val resultDialogKeepRateButton: Boolean = false,
    val finishOnShow: Boolean = false,
    val storageKey: String = "",
    val maxShowCount: Int = 1,
    val firstDelay: Int = 0,
    val fromFeedback: Boolean = false,
) : Parcelable {

    /**
     * Whether the screen shows now: a forced config always does; otherwise the stored rating
     * state decides (launch count, earlier shows and choices), after a planned reset has run.
     */
    val shouldShow: Boolean
        get() {
            RatingResetDates.INSTANCE.scheduleReset(this)
            return RatingDecisionFactory.createRatingDecision(this).shouldShowRating()
        }

    /**
     * Records in the stored rating state that the screen was shown and what the user chose.
     */
    val ratingCallback: RatingCallback
        get() = StoredRatingCallback(storageKey)

    class Builder(private val storeLink: Intent) {
        @StyleRes
        private var style = 0
        private var features: List<String> = emptyList()
        private var threshold = 4
        private var forceShow = false
        private var darkMode = false

        fun setStyle(@StyleRes style: Int) = apply { this.style = style }

        fun setFeatures(features: List<String>) = apply { this.features = features }

        fun setThreshold(threshold: Int) = apply { this.threshold = threshold }

        fun setForceShow(forceShow: Boolean) = apply { this.forceShow = forceShow }

        fun setDarkMode(darkMode: Boolean) = apply { this.darkMode = darkMode }

        fun build() = RatingConfig(
            storeLink = storeLink,
            themeRes = style,
            isDarkTheme = darkMode,
            storeRatingThreshold = threshold,
            isForcedShow = forceShow,
            feedbackAnswers = features,
        )
    }
}
