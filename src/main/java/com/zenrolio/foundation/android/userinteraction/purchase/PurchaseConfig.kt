/*
 * Holds the settings for a purchase screen for one Product, parcelable so it can pass between
 * components in a Bundle. The nested Builder starts from the product and app name and offers
 * chained setters for the dark-theme flag, the placement and the style pair. build copies its
 * current fields into a new PurchaseConfig.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

import com.zenrolio.foundation.applicationmanagement.market.Product

import kotlinx.parcelize.Parcelize

import purchaseresources.PurchaseStyles

@Parcelize
data class PurchaseConfig(
    val product: Product,
    @StringRes val appName: Int,
    val featureTitle: String,
    val featureSummary: String,
    val supportSummary: String,
    val placement: String,
    @StyleRes val theme: Int,
    @StyleRes val noInternetDialogTheme: Int,
    val isDarkTheme: Boolean,
    val isVibrationEnabled: Boolean,
    val isSoundEnabled: Boolean,
) : Parcelable {
    class Builder(private val product: Product, @StringRes private val appName: Int) {

        private var isDarkTheme = false
        private var isVibrationEnabled = false
        private var isSoundEnabled = false

        private var placement = ""

        /**
         * No setter assigns these three, so build always passes empty strings for them; vibration
         * and sound likewise stay false.
         */
        private var featureTitle = ""
        private var featureSummary = ""
        private var supportSummary = ""

        /**
         * Both themes default from PurchaseStyles until setStyle replaces them together.
         */
        @StyleRes
        private var theme: Int = PurchaseStyles.defaultTheme

        @StyleRes
        private var noInternetDialogTheme: Int = PurchaseStyles.defaultNoInternetDialogTheme

        fun setDarkTheme(isDarkTheme: Boolean): Builder {
            this.isDarkTheme = isDarkTheme
            return this
        }

        fun setPlacement(placement: String): Builder {
            this.placement = placement
            return this
        }

        fun setStyle(
            @StyleRes styleRes: Int,
            @StyleRes noInternetDialogStyleRes: Int,
        ): Builder {
            this.theme = styleRes
            this.noInternetDialogTheme = noInternetDialogStyleRes
            return this
        }

        /**
         * Each call creates a fresh config from the current fields, so later setter calls never
         * change configs already built.
         */
        fun build() = PurchaseConfig(
            product = product,
            appName = appName,
            theme = theme,
            noInternetDialogTheme = noInternetDialogTheme,
            isDarkTheme = isDarkTheme,
            featureTitle = featureTitle,
            featureSummary = featureSummary,
            supportSummary = supportSummary,
            isVibrationEnabled = isVibrationEnabled,
            isSoundEnabled = isSoundEnabled,
            placement = placement,
        )
    }
}
