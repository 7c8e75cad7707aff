/*
 * Builds a list of FAQ screen configs from a DSL, keeping the order in which the blocks are
 * called.
 */
package screens

import app.faq.main.MainScreenConfigBuilder
import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig
import howto.HowToBuilder

/**
 * Collects the page configs in the order they are declared.
 */
class ScreensBuilder {
    /**
     * Calling main or howTo again adds another page instead of replacing the earlier one.
     */
    private val configs = mutableListOf<ScreenConfig>()

    fun main(block: MainScreenConfigBuilder.() -> Unit) {
        // The block sets up a fresh builder, and only its built config is kept.
        configs += MainScreenConfigBuilder().apply(block).build()
    }

    fun howTo(block: HowToBuilder.() -> Unit) {
        configs += HowToBuilder().apply(block).build()
    }

    /**
     * Returns a copy, so later calls do not change a list already returned.
     */
    fun build(): List<ScreenConfig> = configs.toList()
}
