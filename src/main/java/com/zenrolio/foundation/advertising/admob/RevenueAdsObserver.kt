/*
 * Keeps one shared list of revenue listeners and forwards each AdsRevenueData to them in the order
 * they were added. A listener added twice is called twice, and removing it drops only one
 * occurrence.
 */
package com.zenrolio.foundation.advertising.admob

object RevenueAdsObserver {
    private val revenueEventListeners : ArrayList<OnAdsRevenueEventListener> = ArrayList()

    fun addRevenueEventListener(statusUpdater: OnAdsRevenueEventListener) {
        revenueEventListeners.add(statusUpdater)
    }

    fun onRevenueEvent(revenueData: AdsRevenueData){
        revenueEventListeners.forEach {listener ->  listener.onRevenueEvent(revenueData) }
    }

    fun removeRevenueEventListener(statusUpdater: OnAdsRevenueEventListener) {
        revenueEventListeners.remove(statusUpdater)
    }
}
