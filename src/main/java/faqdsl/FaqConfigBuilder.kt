/*
 * Collects FAQ settings through mutable properties seeded from a base config. build then copies
 * that base with the theme, email, screens and email parameters replaced, so any field not exposed
 * here carries over unchanged.
 */
package faqdsl

import androidx.annotation.StyleRes
import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig
import screens.ScreensBuilder

/**
 * Builds a FaqConfig, starting from the given one (the default when none is given).
 */
class FaqConfigBuilder(private val base: FaqConfig = FaqConfig.default) {
    var email: String = base.feedbackEmail

    @StyleRes
    var theme: Int = base.themeResId

    var emailParams: List<String> = base.emailParams

    private var screens = base.screenConfigs

    fun screens(block: ScreensBuilder.() -> Unit) {
        // Replaces the base's screens rather than appending to them.
        screens = ScreensBuilder().apply(block).build()
    }

    fun build(): FaqConfig = base.copy(
        themeResId = theme,
        feedbackEmail = email,
        screenConfigs = screens,
        emailParams = emailParams,
    )
}
