/*
 * Carries one ad revenue amount in micros, with its currency and networks.
 */
package com.zenrolio.foundation.advertising.admob

data class AdsRevenueData(
    val valueMicros: Long,
    val currencyCode: String,
    val mediationNetwork: String,
    val monetizationNetwork: String?
)
