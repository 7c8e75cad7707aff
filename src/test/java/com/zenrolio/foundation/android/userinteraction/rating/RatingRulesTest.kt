/*
 * Checks when RatingConfig.shouldShow is true, driving the config's callback and counting app
 * starts through the application helper. Both tests use the storage key rules, which
 * RatingPreferences reads back.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.content.Intent
import com.zenrolio.foundation.android.ApplicationDelegateBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rating.RatingPreferences
import rating.RatingResetDates
import rating.RatingUserChoice
import java.util.Date

class RulesTestApp : com.zenrolio.foundation.android.TestApplicationBase()

@RunWith(RobolectricTestRunner::class)
@Config(application = RulesTestApp::class)
class RatingRulesTest {
    private val config = RatingConfig(Intent(Intent.ACTION_VIEW), themeRes = 0, storageKey = "rules")

    /**
     * Each call counts one app start.
     */
    private fun launches(count: Int) = repeat(count) { ApplicationDelegateBase.getInstance().helper.onAppStarted() }

    @Test
    fun shownMarkAndChoiceStopTheScreenUntilForcedOrReset() {
        assertEquals(true, config.shouldShow)
        config.ratingCallback.onShown()
        // A mark of 2 records FEEDBACK, while a mark of 1 records RATE_APP in the next test.
        config.ratingCallback.onRated(2)
        assertEquals(RatingUserChoice.FEEDBACK, RatingPreferences("rules").userChoice)
        assertEquals(false, config.shouldShow)
        // isForcedShow shows the screen despite the stored choice.
        assertEquals(true, config.copy(isForcedShow = true).shouldShow)

        // a planned reset takes effect only after more than 30 launches since the show
        RatingResetDates.INSTANCE.setPlannedResetDate(Date())
        launches(30)
        assertEquals(false, config.shouldShow)
        launches(1)
        assertEquals(true, config.shouldShow)
    }

    @Test
    fun storeChoiceStartsTheStoreTimerAndBlocksResets() {
        config.ratingCallback.onShown()
        config.ratingCallback.onRated(1)
        val preferences = RatingPreferences("rules")
        assertEquals(RatingUserChoice.RATE_APP, preferences.userChoice)
        // recordStoreTime stamps the store visit; storeTime then reads between 0 and 10000.
        preferences.recordStoreTime()
        assertEquals(true, preferences.storeTime in 0..10_000)

        RatingResetDates.INSTANCE.setPlannedResetDate(Date())
        // 40 launches exceed the 31 that cleared the feedback choice above, yet the store choice
        // keeps the screen hidden.
        launches(40)
        assertEquals(false, config.shouldShow)
    }
}
