package com.zenrolio.foundation.advertising.inhouse.appopen

import android.content.Context
import apps.PackageUtils
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.advertising.appopen.AppOpenAdManager
import resources.ResourceChecker

/**
 * Contains the logic that decides when to show the cross-promo ads and which app to promote.
 * Takes into account the priority and whether the app is already installed.
 *
 * When more then one app matches the conditions it selects a random one.
 */
internal class AppOpenCrossPromoShowLogic {

    private val settings = ApplicationDelegateBase.getApplicationSettings()

    fun shouldShow(): Boolean {
        // Never shown before the fourth session, and never before any app-open ad has been shown.
        if (ApplicationDelegateBase.getInstance().getContainer().getLaunchCount() < MIN_SESSIONS_NUMBER) {
            return false
        } else if (AppOpenAdManager.Companion.getShowCounter().getCount() == 0) {
            return false
        }

        // Holds the app-open show count at the last promotion, where 0 means never promoted.
        // Example: promoted at count 5, next allowed at count 7, since 7 - 5 >= 2.
        val lastSessionWhenWasShown = settings.getInt(LAST_APP_OPEN_SHOW_COUNTER_KEY, 0)
        return lastSessionWhenWasShown <= 0 ||
                AppOpenAdManager.Companion.getShowCounter().getCount() - lastSessionWhenWasShown >= MIN_APP_OPEN_SHOW_THRESHOLD
    }

    /**
     * Select an app to promote using simple logic
     * - excludes already promoted
     * - excludes the installed packages
     * - selects apps with the highest priority
     * - selects apps with the next priority (if there are none in the previous step)
     * - otherwise clears the promoted list and returns nothing
     */
    fun selectAppToShow(context: Context): CrossPromoAppOpenApp? {
        // Keeps only apps that are not excluded and not installed, and whose name and every
        // feature resource exist in this build.
        val crossApps = CrossPromoAppOpenApp.entries
            .filterNot { AppOpenCrossPromoAd.Companion.isExcluded(it) }
            .filterNot { PackageUtils.isAppInstalled(context, it.appId) }
            .filter { ResourceChecker.isAvailable(context, it.appNameResId) }
            .filter { crossApp ->
                crossApp.featuresList.all { ResourceChecker.isAvailable(context, it) }
            }

        if (crossApps.isEmpty()) {
            return null
        }

        // High priority apps are always tried first, whatever group is stored.
        selectRandomAppToPromote(crossApps, AppOpenCrossPromoAppPriority.High)?.let {
            return it
        }

        // The value of the group is saved in the settings
        val priorityGroup = getNextPriorityGroup()
        selectRandomAppToPromote(crossApps, priorityGroup)?.let {
            return it
        }

        // All apps have been already promoted, switch the priority group and reset the promoted list
        clearAllAppWasPromoted()
        // Nothing is promoted this time; on the next call every app counts as not yet promoted,
        // High ones included.
        return null
    }

    fun notifyAppWasPromoted(app: CrossPromoAppOpenApp) {
        // Saving the current show count makes shouldShow wait for two more app-open shows.
        settings.setInt(LAST_APP_OPEN_SHOW_COUNTER_KEY, AppOpenAdManager.Companion.getShowCounter().getCount())
        settings.setBoolean("$SETTING_APP_WAS_PROMOTED_PREFIX${app.appId}", true)
    }

    private fun selectRandomAppToPromote(
        appsList: List<CrossPromoAppOpenApp>,
        priority: AppOpenCrossPromoAppPriority,
    ): CrossPromoAppOpenApp? {
        return appsList
            .filter { it.priority == priority }
            .filterNot { appWasPromoted(it) }
            .randomOrNull()
    }

    /**
     * Group 0 maps to Medium and any other stored value to Low; clearAllAppWasPromoted alternates
     * the two each time a pass finds nothing.
     */
    private fun getNextPriorityGroup(): AppOpenCrossPromoAppPriority {
        val priorityGroup = settings.getInt(SETTING_PRIORITY_GROUP, 0)
        return if (priorityGroup == 0) AppOpenCrossPromoAppPriority.Medium else AppOpenCrossPromoAppPriority.Low
    }

    private fun clearAllAppWasPromoted() {
        val priorityGroup = settings.getInt(SETTING_PRIORITY_GROUP, 0)
        if (priorityGroup == 0) {
            // select next priority group
            settings.setInt(SETTING_PRIORITY_GROUP, 1)
        } else {
            // select the first priority group
            settings.setInt(SETTING_PRIORITY_GROUP, 0)
        }

        // Clears the flag for every entry, including apps filtered out above.
        CrossPromoAppOpenApp.entries.forEach {
            settings.remove("$SETTING_APP_WAS_PROMOTED_PREFIX${it.appId}")
        }
    }

    private fun appWasPromoted(app: CrossPromoAppOpenApp): Boolean {
        return settings.getBoolean("$SETTING_APP_WAS_PROMOTED_PREFIX${app.appId}", false)
    }

    private companion object {
        const val MIN_SESSIONS_NUMBER = 4
        const val MIN_APP_OPEN_SHOW_THRESHOLD = 2

        const val LAST_APP_OPEN_SHOW_COUNTER_KEY = "last_app_open_show_counter"
        const val SETTING_PRIORITY_GROUP = "app_open_priority_group"
        const val SETTING_APP_WAS_PROMOTED_PREFIX = "app_open_promoted_"
    }
}
