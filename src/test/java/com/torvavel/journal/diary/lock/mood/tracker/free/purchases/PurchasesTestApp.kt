package com.torvavel.journal.diary.lock.mood.tracker.free.purchases

import analytics.DefaultSettings
import app.billing.BillingManager
import app.purchase.PurchaseManager
import com.zenrolio.foundation.android.ApplicationDelegateBase
import environment.AppEnvironment

/**
 * The application for this area's tests until DiaryApplication is in the build: it joins the
 * purchase managers as DiaryApplication does.
 */
class PurchasesTestApp : com.zenrolio.foundation.android.TestApplicationBase() {
    override fun onCreate() {
        super.onCreate()
        AppEnvironment.setCrashReporter(Reporter())
        PurchaseManager.setInstance(null)
        PurchaseManager.initialize(DiaryPurchases.createPurchaseConfig())
        BillingManager.setInstance(null)
        BillingManager.initialize(this, DiaryPurchases.createBillingConfig())
    }

    private class Reporter : DefaultSettings()
}
