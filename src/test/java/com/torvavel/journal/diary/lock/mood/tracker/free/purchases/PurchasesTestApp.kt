package com.torvavel.journal.diary.lock.mood.tracker.free.purchases

import analytics.AnalyticsEvent
import analytics.CrashReporter
import analytics.UsageLogger
import app.billing.BillingManager
import app.purchase.PurchaseManager
import com.zenrolio.foundation.android.ApplicationDelegateBase
import environment.AppEnvironment

/**
 * The application for this area's tests until DiaryApplication is in the build: it joins the
 * purchase managers as DiaryApplication does.
 */
class PurchasesTestApp : ApplicationDelegateBase() {
    override fun onCreate() {
        super.onCreate()
        AppEnvironment.setCrashReporter(Reporter())
        PurchaseManager.setInstance(null)
        PurchaseManager.initialize(DiaryPurchases.createPurchaseConfig())
        BillingManager.setInstance(null)
        BillingManager.initialize(this, DiaryPurchases.createBillingConfig())
    }

    private class Reporter : CrashReporter, UsageLogger {
        override fun logEvent(event: AnalyticsEvent) {}

        override fun log(message: String) {}
        override fun logError(errorId: String, error: Throwable) {}
        override fun logException(error: Throwable) {}
        override fun trackEvent(event: AnalyticsEvent) {}
        override fun setUserProperty(name: String, value: String) {}
        override fun addContext(name: String, value: Any) {}
        override fun setCustomDimension(key: String, value: String) {}
        override fun setCurrentScreen(activity: Any, name: String) {}
    }
}
