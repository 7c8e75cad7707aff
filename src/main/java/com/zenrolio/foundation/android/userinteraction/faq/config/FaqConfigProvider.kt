package com.zenrolio.foundation.android.userinteraction.faq.config

/**
 * Supplies the FaqConfig that the FAQ screen starts from.
 */
interface FaqConfigProvider {
    val faqConfig: FaqConfig
}
