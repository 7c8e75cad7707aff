/*
 * Immutable Parcelable settings for the FAQ feature: theme resources, feedback contacts,
 * per-screen configs and feedback toggles, with a shared default instance in the companion.
 */
package com.zenrolio.foundation.android.userinteraction.faq.config

import android.os.Parcelable
import androidx.annotation.StyleRes
import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig
import kotlinx.parcelize.Parcelize
import faqresources.FaqStyles

@Parcelize
data class FaqConfig(
    @StyleRes val themeResId: Int,
    val isDarkTheme: Boolean,
    @StyleRes val congratulationsThemeResId: Int,
    @StyleRes val purchaseThemeResId: Int,
    @StyleRes val subscribeThemeResId: Int,
    @StyleRes val subscribeTheme2ResId: Int,
    val feedbackEmail: String,
    val externalHelpUrl: String,
    val screenConfigs: List<ScreenConfig>,
    val emailParams: List<String>,
    val isVibrationEnabled: Boolean,
    val isSoundEnabled: Boolean,
    val showHelpCenter: Boolean,
    val showNoneOption: Boolean = true
) : Parcelable {
    companion object {

        /**
         * Vibration and sound start off and the help center is shown; showNoneOption is left out,
         * so it takes its declared default of true.
         */
        private val DEFAULT = FaqConfig(
            themeResId = FaqStyles.faqTheme,
            isDarkTheme = false,
            congratulationsThemeResId = FaqStyles.congratulationsTheme,
            purchaseThemeResId = FaqStyles.purchaseTheme,
            subscribeThemeResId = 0,
            subscribeTheme2ResId = 0,
            feedbackEmail = "",
            externalHelpUrl = "",
            screenConfigs = emptyList(),
            emailParams = emptyList(),
            isVibrationEnabled = false,
            isSoundEnabled = false,
            showHelpCenter = true
        )

        /**
         * Returns the same instance on every call; since all fields are vals, callers can derive
         * variants with copy without affecting it.
         */
        val default get() = DEFAULT
    }
}
