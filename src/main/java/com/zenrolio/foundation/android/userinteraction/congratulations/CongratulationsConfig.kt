/*
 * Holds the settings for a congratulations screen as a Parcelable value, so it can travel in a
 * Bundle or Intent, and offers a fluent Builder to assemble it. Each Builder setter stores one
 * value and returns the same Builder, so calls chain in any order. build() then copies the current
 * values into a new config.
 */
package com.zenrolio.foundation.android.userinteraction.congratulations

import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import com.torvavel.journal.diary.lock.mood.tracker.free.R

@Parcelize
public data class CongratulationsConfig(
    public val titleResId: Int,
    public val descriptionResId: Int,
    public val buttonTextResId: Int,
    public val styleResId: Int,
    public val featuresList: List<String>,
    public val isConfettiEnabled: Boolean,
    public val isCloseButtonEnabled: Boolean,
    public val isDarkTheme: Boolean,
    public val isVibrationEnabled: Boolean,
    public val isSoundEnabled: Boolean,
    public val imageResId: Int = R.drawable.congratulations_image,
) : Parcelable {

    /**
     * build() may be called repeatedly, and later setter calls don't affect configs already built.
     */
    public class Builder {

        /**
         * Defaults: the module's own title, description and theme resources, the platform OK
         * label, no features, confetti and close button on, light theme, and no vibration or
         * sound.
         */
        private var titleResId: Int = R.string.congratulations_title
        private var descriptionResId: Int = R.string.congratulations_description
        private var buttonTextResId: Int = android.R.string.ok
        private var styleResId: Int = R.style.Theme_Congratulations
        private var featuresList: List<String> = emptyList()
        private var confettiEnabled: Boolean = true
        private var closeButtonEnabled: Boolean = true
        private var darkTheme: Boolean = false
        private var vibrationEnabled: Boolean = false
        private var soundEnabled: Boolean = false

        public fun setTitleResId(titleResId: Int): Builder {
            this.titleResId = titleResId
            return this
        }

        public fun setDescriptionResId(descriptionResId: Int): Builder {
            this.descriptionResId = descriptionResId
            return this
        }

        public fun setButtonTextResId(buttonTextResId: Int): Builder {
            this.buttonTextResId = buttonTextResId
            return this
        }

        public fun setStyleResId(styleResId: Int): Builder {
            this.styleResId = styleResId
            return this
        }

        /**
         * The list reference is stored as given and passed on by build() without copying.
         */
        public fun setFeaturesList(featuresList: List<String>): Builder {
            this.featuresList = featuresList
            return this
        }

        public fun setConfettiEnabled(confettiEnabled: Boolean): Builder {
            this.confettiEnabled = confettiEnabled
            return this
        }

        public fun setCloseButtonEnabled(closeButtonEnabled: Boolean): Builder {
            this.closeButtonEnabled = closeButtonEnabled
            return this
        }

        public fun setDarkTheme(darkTheme: Boolean): Builder {
            this.darkTheme = darkTheme
            return this
        }

        public fun setVibrationEnabled(vibrationEnabled: Boolean): Builder {
            this.vibrationEnabled = vibrationEnabled
            return this
        }

        public fun setSoundEnabled(soundEnabled: Boolean): Builder {
            this.soundEnabled = soundEnabled
            return this
        }

        /**
         * imageResId is not passed, so every built config uses the constructor's default image;
         * named arguments make the argument order irrelevant.
         */
        public fun build(): CongratulationsConfig {
            return CongratulationsConfig(
                titleResId = titleResId,
                descriptionResId = descriptionResId,
                styleResId = styleResId,
                featuresList = featuresList,
                isConfettiEnabled = confettiEnabled,
                isCloseButtonEnabled = closeButtonEnabled,
                isDarkTheme = darkTheme,
                buttonTextResId = buttonTextResId,
                isVibrationEnabled = vibrationEnabled,
                isSoundEnabled = soundEnabled
            )
        }
    }
}
