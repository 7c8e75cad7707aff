/*
 * Entry point of the FAQ config DSL: it runs the block on a fresh builder and returns the built
 * config.
 */
@file:JvmName("FaqKt")

package faqdsl

import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig

fun faqConfig(block: FaqConfigBuilder.() -> Unit): FaqConfig = FaqConfigBuilder().apply(block).build()
