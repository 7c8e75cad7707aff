/*
 * Adapts the cross-promo screen to AppOpenAdProvider. AppOpenCrossPromoShowLogic decides whether
 * to show and which app to promote. A successful show records the promotion and then launches
 * AppOpenCrossPromoActivity with the dismiss listener. The companion keeps one exclusion list that
 * every instance shares.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import android.app.Activity
import com.zenrolio.foundation.android.advertising.appopen.AppOpenAdProvider

class AppOpenCrossPromoAd : AppOpenAdProvider {

    private val showLogic = AppOpenCrossPromoShowLogic()

    override fun shouldShow(): Boolean {
        return showLogic.shouldShow()
    }

    override fun show(activity: Activity, dismissListener: Runnable?): Boolean {
        // When no app is selected, false is returned and nothing is recorded or launched.
        val app = showLogic.selectAppToShow(activity) ?: return false
        showLogic.notifyAppWasPromoted(app)
        AppOpenCrossPromoActivity.show(
            activity,
            AppOpenCrossPromoConfig(app),
            dismissListener
        )

        return true
    }

    companion object {

        /**
         * Duplicates may be added, nothing ever clears the list, and lookup relies on equals.
         */
        private val excludeApps = mutableListOf<CrossPromoAppOpenApp>()

        /**
         * Specifies apps should be ignored in cross-promo process
         * @param apps apps that should be ignored
         */
        fun excludeApps(vararg apps: CrossPromoAppOpenApp) {
            excludeApps.addAll(apps)
        }

        /**
         * Indicates whether app is excluded from the cross-promo
         */
        fun isExcluded(app: CrossPromoAppOpenApp): Boolean {
            return excludeApps.contains(app)
        }
    }
}
