package com.zenrolio.foundation.advertising.admob

/**
 * Receives each ad revenue event that RevenueAdsObserver hands on.
 */
fun interface OnAdsRevenueEventListener {
    fun onRevenueEvent(revenueData: AdsRevenueData)
}
