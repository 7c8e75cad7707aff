package com.zenrolio.foundation.android.userinteraction.rating

import analytics.CrashReporter
import android.content.Intent
import app.purchase.InAppPurchaseConfig
import app.purchase.PurchaseManager
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.ExceptionHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rating.RatingPreferences
import rating.RatingResetDates
import rating.RatingUserChoice
import java.util.Date

/**
 * Its exception handler does not run the nested main loop (the app's does), which would block
 * Robolectric's paused main looper.
 */
class RulesTestApp : ApplicationDelegateBase() {
    override fun createExceptionHandler(): ExceptionHandler = object : ExceptionHandler() {
        override fun startLooperOnMain() {}
    }
    // Robolectric makes a new application per test in one JVM: each starts without a purchase manager.
    override fun onCreate() {
        PurchaseManager.setInstance(null)
        super.onCreate()
    }
    override fun createConfiguration(): InAppPurchaseConfig = InAppPurchaseConfig.defaultConfig
    override fun createModules(): MutableList<CrashReporter> = mutableListOf()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = RulesTestApp::class)
class RatingRulesTest {
    private val config = RatingConfig(Intent(Intent.ACTION_VIEW), themeRes = 0, storageKey = "rules")

    private fun launches(count: Int) = repeat(count) { ApplicationDelegateBase.getInstance().container.registerLaunch() }

    @Test
    fun shownMarkAndChoiceStopTheScreenUntilForcedOrReset() {
        assertEquals(true, config.shouldShow)
        config.ratingCallback.onShown()
        config.ratingCallback.onRated(2)
        assertEquals(RatingUserChoice.FEEDBACK, RatingPreferences("rules").userChoice)
        assertEquals(false, config.shouldShow)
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
        preferences.recordStoreTime()
        assertEquals(true, preferences.storeTime in 0..10_000)

        RatingResetDates.INSTANCE.setPlannedResetDate(Date())
        launches(40)
        assertEquals(false, config.shouldShow)
    }
}
