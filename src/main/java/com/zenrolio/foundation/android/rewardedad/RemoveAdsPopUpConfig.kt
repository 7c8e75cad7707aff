/*
 * Carries the reward pop-up's settings as a Parcelable so they can travel inside the launch
 * intent. The constructor is private, so instances come from Builder, which takes the AdMob ad
 * unit id up front and holds defaults for every other field. Each setter returns the builder for
 * chaining, and build copies the current values into a new config.
 */
package com.zenrolio.foundation.android.rewardedad

import android.os.Parcelable
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import kotlinx.parcelize.Parcelize
import rewardedads.AdsFactory

/**
 * Resource fields hold Android resource ids; description and features use 0 for unset, and a null
 * adsFactoryClass means no interstitial fallback is tried.
 */
@Parcelize
class RemoveAdsPopUpConfig private constructor(
    val adMobAdUnitId: String,
    @StringRes val title: Int,
    @StringRes val positiveButtonText: Int,
    @StringRes val neutralButtonText: Int,
    @DrawableRes val image: Int,
    @StringRes val description: Int,
    @ArrayRes val features: Int,
    @StyleRes val style: Int,
    @StyleRes val noInternetDialogStyle: Int,
    val isDarkTheme: Boolean,
    val adsFactoryClass: Class<out AdsFactory>?,
    val isVibrationEnabled: Boolean,
    val isSoundEnabled: Boolean,
) : Parcelable {

    class Builder(private val adMobAdUnitId: String) {

        /**
         * Title, button texts, image and both styles default to the library's own resources.
         */
        private var title = R.string.remove_ads_popup_title

        fun setTitle(@StringRes title: Int) = apply { this.title = title }

        private var positiveButtonText = R.string.remove_ads_popup_watch

        fun setPositiveButtonText(@StringRes buttonText: Int) =
            apply { positiveButtonText = buttonText }

        private var neutralButtonText = R.string.remove_ads_popup_close

        fun setNeutralButtonText(@StringRes buttonText: Int) =
            apply { neutralButtonText = buttonText }

        private var image: Int = R.drawable.remove_ads_popup_image

        fun setImage(@DrawableRes image: Int) = apply { this.image = image }

        private var style = R.style.Theme_RemoveAdsPopup

        private var noInternetDialogStyle = R.style.Theme_RemoveAdsPopup_NoInternetDialog

        /**
         * The pop-up theme and the no-internet dialog theme can only be changed together.
         */
        fun setStyle(@StyleRes styleRes: Int, @StyleRes noInternetDialogStyleRes: Int) =
            apply { style = styleRes; noInternetDialogStyle = noInternetDialogStyleRes }

        /**
         * Zero means no description, and the activity then hides its title view.
         */
        private var description: Int = 0

        fun setDescription(@StringRes description: Int) = apply { this.description = description }

        /**
         * Zero means no feature list, and the activity then hides the feature frame.
         */
        private var features: Int = 0

        fun setFeatures(@ArrayRes features: Int) = apply { this.features = features }

        private var isDarkTheme: Boolean = false
        fun setDarkTheme(isDarkTheme: Boolean) = apply { this.isDarkTheme = isDarkTheme }

        /**
         * Stays null unless set; the class needs a no-argument constructor because the activity
         * instantiates it reflectively when a rewarded ad fails.
         */
        private var adsFactoryClass: Class<out AdsFactory>? = null
        fun setAdsFactoryClass(
            adsFactoryClass: Class<out AdsFactory>
        ) = apply { this.adsFactoryClass = adsFactoryClass }

        /**
         * Vibration and sound feedback are both off by default.
         */
        private var isVibrationEnabled: Boolean = false
        fun setVibrationEnabled(isVibrationEnabled: Boolean) =
            apply { this.isVibrationEnabled = isVibrationEnabled }

        private var isSoundEnabled: Boolean = false
        fun setSoundEnabled(isSoundEnabled: Boolean) = apply { this.isSoundEnabled = isSoundEnabled }


        /**
         * Each call builds a new config from the current values, so one builder can produce
         * several configs.
         */
        fun build() = RemoveAdsPopUpConfig(
            adMobAdUnitId,
            title,
            positiveButtonText,
            neutralButtonText,
            image,
            description,
            features,
            style,
            noInternetDialogStyle,
            isDarkTheme,
            adsFactoryClass,
            isVibrationEnabled,
            isSoundEnabled
        )
    }
}
