package com.zenrolio.foundation.android.userinteraction.faq.screen.config

import android.os.Parcelable

/**
 * One page's part of the FAQ config; FaqConfig.screenConfigs holds one per page.
 */
interface ScreenConfig : Parcelable
