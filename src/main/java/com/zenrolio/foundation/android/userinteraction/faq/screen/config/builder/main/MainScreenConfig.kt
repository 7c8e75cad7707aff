/*
 * Pairs the main screen's action items with a purchase check in one ScreenConfig.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.main

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig
import com.zenrolio.foundation.android.userinteraction.faq.screen.main.MainScreenAction
import kotlinx.parcelize.Parcelize

/**
 * isPurchased is a function, so its answer is read at each call and can change after construction.
 */
@Parcelize
data class MainScreenConfig(
    val actionItems: List<MainScreenAction>,
    val isPurchased: () -> Boolean
) : ScreenConfig
