package com.zenrolio.foundation.android.userinteraction.rating

import analytics.DefaultSettings
import com.zenrolio.foundation.android.ApplicationDelegateBase
import environment.AppEnvironment
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import feedback.FeedbackConfigProvider
import org.robolectric.Shadows.shadowOf
import rating.RatingConfigProvider
import support.FeedbackConfigKt
import support.RatingConfigKt

/**
 * The application's config providers and usage logger, as DiaryApplication gives them.
 */
class SupportTestApp : ApplicationDelegateBase(), FeedbackConfigProvider, RatingConfigProvider {
    override fun onCreate() {
        super.onCreate()
        AppEnvironment.setCrashReporter(object : DefaultSettings() {})
    }

    override fun getFeedbackConfig(): FeedbackConfig = FeedbackConfigKt.createFeedbackConfig(this)

    override fun getRatingConfig(): RatingConfig = RatingConfigKt.createRatingConfig(this)
}

/**
 * A tap as the user makes it; a RedistButton takes its clicks on its inner button.
 */
fun android.view.View.tap() {
    val target = if (this is com.zenrolio.foundation.android.components.RedistButton) {
        (0 until childCount).map { getChildAt(it) }.first { it is com.google.android.material.button.MaterialButton }
    } else {
        this
    }
    target.performClick()
}

/**
 * The activities started since the last call, first to last.
 */
fun startedActivities(): List<android.content.Intent> {
    val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
    return generateSequence { app.nextStartedActivity }.toList()
}
